// Stand-in for Flutter's MethodChannel (io.flutter.plugin.common).
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;

public final class FlutterMethodChannel {
    /** ChannelHandler kind that plays the engine's incoming method call handler (onMessage). */
    public static final int INCOMING_CALLS = 13;
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public FlutterMethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardCodec.INSTANCE);
    }

    public FlutterMethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        // Records the codec on the DartExecutor under the channel name, which Flutter's
        // MethodChannel does not do.
        if (messenger instanceof DartExecutor) {
            ((DartExecutor) messenger).codecs.put(name, codec);
        }
    }

    /** Incoming calls go through the project's ChannelHandler.onMessage, which holds this channel in second and handler in first. */
    public void setMethodCallHandler(CallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new ChannelHandler(INCOMING_CALLS, this, handler));
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, ResultSink callback) {
        ByteBuffer message = codec.encodeMethodCall(new MethodCall(method, arguments));
        if (callback == null) {
            messenger.send(name, message, null);
            return;
        }
        messenger.send(name, message, reply -> {
            try {
                if (reply == null) {
                    callback.notImplemented();
                } else {
                    try {
                        callback.success(codec.decodeEnvelope(reply));
                    } catch (MethodCodec.FlutterException e) {
                        callback.error(e.code, e.getMessage(), e.details);
                    }
                }
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call result", e);
            }
        });
    }
}
