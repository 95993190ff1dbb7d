// Stand-in for androidx.car.app.serialization.BundlerException: a value that could not be sent to the host.
package unnamed;

public class BundleSerializationException extends Exception {
    public BundleSerializationException(String message) {
        super(message);
    }
}
