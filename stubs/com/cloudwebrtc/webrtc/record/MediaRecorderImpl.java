// Stand-in for flutter_webrtc's MediaRecorderImpl (com.cloudwebrtc.webrtc.record) with the static accessor the fragments call.
package com.cloudwebrtc.webrtc.record;

public class MediaRecorderImpl {
    /** Stops recording (nothing records here) and runs the completion callback. */
    public static void a(MediaRecorderImpl recorder, Runnable onFinished) {
        onFinished.run();
    }
}
