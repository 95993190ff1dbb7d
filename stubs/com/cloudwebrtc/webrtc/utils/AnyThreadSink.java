// Stand-in for flutter_webrtc's AnyThreadSink (com.cloudwebrtc.webrtc.utils) with the static accessors the fragments call.
package com.cloudwebrtc.webrtc.utils;

import unnamed.EventSink;

public class AnyThreadSink {
    public final EventSink sink;

    public AnyThreadSink(EventSink sink) {
        this.sink = sink;
    }

    public static void a(AnyThreadSink target, Object event) {
        target.sink.success(event);
    }

    public static void b(AnyThreadSink target, String code, String message, Object details) {
        target.sink.error(code, message, details);
    }
}
