// Stand-in for pigeon's FlutterError (code, message, details).
package unnamed;

public final class ChannelError extends RuntimeException {
    public final String code;
    public final Object details;

    public ChannelError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
