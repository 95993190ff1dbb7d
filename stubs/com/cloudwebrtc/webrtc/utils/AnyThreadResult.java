// Stand-in for flutter_webrtc's AnyThreadResult (com.cloudwebrtc.webrtc.utils) with the static accessors the fragments call.
package com.cloudwebrtc.webrtc.utils;

import unnamed.ResultSink;

public class AnyThreadResult {
    public final ResultSink result;

    public AnyThreadResult(ResultSink result) {
        this.result = result;
    }

    public static void a(AnyThreadResult target, String code, String message, Object details) {
        target.result.error(code, message, details);
    }

    public static void b(AnyThreadResult target, Object value) {
        target.result.success(value);
    }
}
