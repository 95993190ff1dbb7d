// Stand-in for flutter_webrtc's GetUserMediaImpl (com.cloudwebrtc.webrtc) with the static accessor the fragments call.
package com.cloudwebrtc.webrtc;

public class GetUserMediaImpl {
    /** Runs the permission-result continuation; the request code is not used by this stand-in. */
    public static void a(GetUserMediaImpl impl, Integer requestCode, Runnable continuation) {
        continuation.run();
    }
}
