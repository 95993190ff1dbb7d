// Stand-in for Flutter's BasicMessageChannel (io.flutter.plugin.common) as pigeon builds it.
package unnamed;

public final class MessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** No Dart side listens on library channels here, so nothing is sent and no reply comes. */
    public void send(Object message, Reply reply) {
    }
}
