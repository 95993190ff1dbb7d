// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler (io.flutter.plugin.common).
package unnamed;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
