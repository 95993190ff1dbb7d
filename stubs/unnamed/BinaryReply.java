// Stand-in for Flutter's BinaryMessenger.BinaryReply (io.flutter.plugin.common).
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryReply {
    /** A null reply means the message was not handled. */
    void reply(ByteBuffer reply);
}
