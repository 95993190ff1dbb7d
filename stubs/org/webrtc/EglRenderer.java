// Stand-in for WebRTC's EglRenderer (org.webrtc) with the static accessors the fragments call.
package org.webrtc;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(android.graphics.Bitmap frame);
    }

    public interface RenderListener {
        void onRender();
    }

    /** Runs a task queued for the render thread; this stand-in has no thread of its own. */
    public static void a(EglRenderer renderer, Runnable task) {
        task.run();
    }

    /** Releases the EGL surface (none here) and signals the waiting caller. */
    public static void d(EglRenderer renderer, CountDownLatch latch) {
        latch.countDown();
    }

    /** Removes a frame listener (none is held here) and signals the waiting caller. */
    public static void f(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        latch.countDown();
    }

    /** Removes a render listener (none is held here) and signals the waiting caller. */
    public static void b(EglRenderer renderer, CountDownLatch latch, RenderListener listener) {
        latch.countDown();
    }
}
