// Stand-in for LiveKit WebRTC's AudioProcessingOptions (org.webrtc.audio).
package org.webrtc.audio;

public class AudioProcessingOptions {
}
