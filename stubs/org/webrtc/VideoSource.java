// Stand-in for WebRTC's VideoSource (org.webrtc) with the static accessor the fragments call.
package org.webrtc;

public class VideoSource {
    /** Hands a frame to the source's sink; this stand-in has no sink, so the frame is dropped. */
    public static void c(VideoSource source, VideoFrame frame) {
    }
}
