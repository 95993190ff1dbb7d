// Stand-in for Flutter's DartExecutor/DartMessenger (io.flutter.embedding.engine.dart), with the Dart side kept in memory.
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The platform side registers handlers and sends messages as with the engine's messenger. The
 * Dart side (call, listen, cancel, platformCalls) delivers each message synchronously on the
 * calling thread.
 */
public class DartExecutor implements BinaryMessenger {
    /** Codec of each channel name, filled by the channels built on this messenger. */
    public final Map<String, MethodCodec> codecs = new ConcurrentHashMap<>();
    private final Map<String, MessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, MessageHandler> dartHandlers = new ConcurrentHashMap<>();

    private MethodCodec codecOf(String channel) {
        MethodCodec codec = codecs.get(channel);
        return codec != null ? codec : StandardCodec.INSTANCE;
    }

    private static ByteBuffer copy(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer source = message.duplicate();
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
        copy.put(source);
        copy.flip();
        return copy;
    }

    /** A reply that may be given once, from any thread, as the engine's reply. */
    private static final class OnceReply implements BinaryReply {
        private final AtomicBoolean done = new AtomicBoolean(false);
        private final BinaryReply target;

        OnceReply(BinaryReply target) {
            this.target = target;
        }

        @Override
        public void reply(ByteBuffer reply) {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted");
            }
            if (target != null) {
                target.reply(copy(reply));
            }
        }
    }

    // ---- platform side ----

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** Platform to Dart. With no Dart handler the reply is null, as when Dart has no listener. */
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        MessageHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(copy(message), new OnceReply(callback));
    }

    // ---- Dart side ----

    /** Sends a method call to the platform handler of channel; the reply lands in the returned PlatformReply, now or later. */
    public PlatformReply call(String channel, String method, Object arguments) {
        MethodCodec codec = codecOf(channel);
        PlatformReply answer = new PlatformReply();
        BinaryReply reply = new OnceReply(envelope -> {
            if (envelope == null) {
                answer.notImplemented = true;
            } else {
                try {
                    answer.result = codec.decodeEnvelope(envelope);
                } catch (MethodCodec.FlutterException e) {
                    answer.errorCode = e.code;
                    answer.errorMessage = e.getMessage();
                    answer.errorDetails = e.details;
                }
            }
            answer.done = true;
        });
        deliver(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), reply);
        return answer;
    }

    private void deliver(String channel, ByteBuffer message, BinaryReply reply) {
        MessageHandler handler = platformHandlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (Exception e) {
            // As the engine: an exception from the handler is logged and answered with an empty reply.
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            try {
                reply.reply(null);
            } catch (IllegalStateException alreadyReplied) {
            }
        }
    }

    /** Starts listening on an event channel; the returned live list receives each event value (an error arrives as a FlutterException). */
    public List<Object> listen(String channel) {
        MethodCodec codec = codecOf(channel);
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        dartHandlers.put(channel, (message, reply) -> {
            // Flutter's Dart EventChannel closes its stream on a null message. Here that message
            // is only acknowledged, so endOfStream leaves no entry in the events list.
            if (message != null) {
                try {
                    events.add(codec.decodeEnvelope(message));
                } catch (MethodCodec.FlutterException e) {
                    events.add(e);
                }
            }
            reply.reply(null);
        });
        PlatformReply answer = call(channel, "listen", null);
        // Dart's EventChannel only reports a failed listen; here it throws. A reply that comes
        // after call returns also counts as a failure, so the platform must answer listen on the
        // calling thread.
        if (!answer.done || answer.notImplemented || answer.errorCode != null) {
            dartHandlers.remove(channel);
            throw new IllegalStateException("listen on " + channel + ": " + answer);
        }
        return events;
    }

    public void cancel(String channel) {
        dartHandlers.remove(channel);
        // The cancel reply, error or success, is dropped here. Dart's EventChannel reports a
        // failed cancel.
        call(channel, "cancel", null);
    }

    /** Live list of the method calls the platform makes on channel; Dart answers each with success(null). */
    public List<MethodCall> platformCalls(String channel) {
        MethodCodec codec = codecOf(channel);
        List<MethodCall> calls = Collections.synchronizedList(new ArrayList<>());
        dartHandlers.put(channel, (message, reply) -> {
            calls.add(codec.decodeMethodCall(message));
            // Every platform call gets success(null), whatever its method. A real Dart handler
            // could answer with a value, an error or not implemented.
            reply.reply(codec.encodeSuccessEnvelope(null));
        });
        return calls;
    }
}
