// Stand-in for Flutter's MethodCodec and FlutterException (io.flutter.plugin.common).
package unnamed;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer call);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails, String errorStacktrace);

    /** Gives the result of a success envelope, or throws FlutterException for an error envelope. */
    Object decodeEnvelope(ByteBuffer envelope);

    final class FlutterException extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterException(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
