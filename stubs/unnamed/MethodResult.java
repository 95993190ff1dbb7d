// Stand-in for the Flutter engine's reply Result of an incoming method call (MethodChannel.IncomingMethodCallHandler).
package unnamed;

public final class MethodResult implements ResultSink {
    public final int kind;
    public final ChannelHandler owner;
    public final BinaryReply reply;

    /** Kind 0 answers through the codec of the channel that owner serves (owner.second). */
    public MethodResult(int kind, ChannelHandler owner, BinaryReply reply) {
        this.kind = kind;
        this.owner = owner;
        this.reply = reply;
    }

    private MethodCodec codec() {
        return ((FlutterMethodChannel) owner.second).codec;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        reply.reply(codec().encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
