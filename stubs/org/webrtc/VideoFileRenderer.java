// Stand-in for WebRTC's VideoFileRenderer (org.webrtc) with the static accessors the fragments call.
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public class VideoFileRenderer {
    /** Queues a frame for encoding; this stand-in has no encoder, so the frame is dropped. */
    public static void a(VideoFileRenderer renderer, VideoFrame frame) {
    }

    /** Releases the encoder (none here) and signals the waiting caller. */
    public static void c(VideoFileRenderer renderer, CountDownLatch latch) {
        latch.countDown();
    }

    /** Writes an I420 frame; this stand-in has no output file, so the frame is dropped. */
    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
    }
}
