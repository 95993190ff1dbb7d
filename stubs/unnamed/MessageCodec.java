// Stand-in for Flutter's MessageCodec (io.flutter.plugin.common) as pigeon holds it (decodeMessage, as platform view factories use it).
package unnamed;

import java.nio.ByteBuffer;

public interface MessageCodec {
    Object decodeMessage(ByteBuffer message);
}
