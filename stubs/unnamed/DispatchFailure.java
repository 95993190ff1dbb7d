// Stand-in for pigeon's FlutterError as the generated handlers catch it.
package unnamed;

public final class DispatchFailure extends RuntimeException {
    public final String kind;
    public final String message;
    public final Object payload;

    public DispatchFailure(String kind, String message, Object payload) {
        super(message);
        this.kind = kind;
        this.message = message;
        this.payload = payload;
    }
}
