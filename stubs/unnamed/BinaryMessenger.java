// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common).
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, MessageHandler handler);
}
