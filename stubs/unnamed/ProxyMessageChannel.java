// Stand-in for Flutter's BasicMessageChannel as pigeon's proxy API builds it.
package unnamed;

import java.util.List;

public final class ProxyMessageChannel {
    public final MessengerHandle messenger;
    public final String name;
    public final ProxyCodec codec;

    /**
     * taskQueue is dropped here, whereas BasicMessageChannel keeps it for the handler it
     * registers.
     */
    public ProxyMessageChannel(MessengerHandle messenger, String name, ProxyCodec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** No Dart side listens on library channels here, so nothing is sent and no reply comes. */
    public void send(List message, Reply reply) {
    }
}
