// Stand-in for what Dart's side receives back from a platform method call (MethodChannel.invokeMethod's Future).
package unnamed;

public final class PlatformReply {
    /** Set last, once the reply has been decoded into the fields below. */
    public volatile boolean done;
    public Object result;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;
    public boolean notImplemented;

    @Override
    public String toString() {
        if (!done) {
            return "(sin respuesta)";
        }
        if (notImplemented) {
            return "notImplemented";
        }
        if (errorCode != null) {
            return "error " + errorCode + ": " + errorMessage;
        }
        return String.valueOf(result instanceof double[] ? java.util.Arrays.toString((double[]) result) : result);
    }
}
