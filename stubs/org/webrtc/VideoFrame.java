// Stand-in for WebRTC's VideoFrame (org.webrtc), with its nested I420Buffer.
package org.webrtc;

/**
 * Holds no buffer, rotation or timestamp, unlike WebRTC's VideoFrame.
 */
public class VideoFrame {
    public interface I420Buffer {
    }
}
