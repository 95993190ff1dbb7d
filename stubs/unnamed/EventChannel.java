// Stand-in for Flutter's EventChannel with its StreamHandler (io.flutter.plugin.common).
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class EventChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public EventChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardCodec.INSTANCE);
    }

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        // Only in this stub: the codec is recorded so that DartExecutor decodes this channel's
        // messages with it; Flutter's EventChannel keeps its codec to itself.
        if (messenger instanceof DartExecutor) {
            ((DartExecutor) messenger).codecs.put(name, codec);
        }
    }

    /** Dart's "listen" and "cancel" calls start and stop the stream; events go out as success envelopes, the end as a null message. */
    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        AtomicReference<Sink> active = new AtomicReference<>();
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            if (call.method.equals("listen")) {
                Sink sink = new Sink(active);
                Sink old = active.getAndSet(sink);
                if (old != null) {
                    try {
                        handler.onCancel(null);
                    } catch (RuntimeException e) {
                        Log.e("EventChannel#" + name, "Failed to close existing event stream", e);
                    }
                }
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    active.set(null);
                    Log.e("EventChannel#" + name, "Failed to open event stream", e);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if (call.method.equals("cancel")) {
                Sink old = active.getAndSet(null);
                if (old == null) {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                    return;
                }
                try {
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + name, "Failed to close event stream", e);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else {
                reply.reply(null);
            }
        });
    }

    private final class Sink implements EventSink {
        private final AtomicBoolean hasEnded = new AtomicBoolean(false);
        private final AtomicReference<Sink> active;

        Sink(AtomicReference<Sink> active) {
            this.active = active;
        }

        @Override
        public void success(Object event) {
            if (hasEnded.get() || active.get() != this) {
                return;
            }
            messenger.send(name, codec.encodeSuccessEnvelope(event));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (hasEnded.get() || active.get() != this) {
                return;
            }
            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void endOfStream() {
            if (hasEnded.getAndSet(true) || active.get() != this) {
                return;
            }
            messenger.send(name, (ByteBuffer) null);
        }
    }
}
