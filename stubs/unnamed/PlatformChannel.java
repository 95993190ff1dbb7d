// Stand-in for Flutter's BasicMessageChannel as pigeon's generated code builds it.
package unnamed;

public final class PlatformChannel {
    public final MessageTransport transport;
    public final String name;
    public final PayloadCodec codec;

    /**
     * taskQueue is dropped here, whereas BasicMessageChannel keeps it for the handler it
     * registers.
     */
    public PlatformChannel(MessageTransport transport, String name, PayloadCodec codec, Object taskQueue, int flags) {
        this.transport = transport;
        this.name = name;
        this.codec = codec;
    }

    /** No Dart side listens on library channels here, so nothing is sent and no reply comes. */
    public void send(Object message, Reply reply) {
    }
}
