// Stand-in for Kotlin's UninitializedPropertyAccessException.
package unnamed;

public final class ReportedException extends RuntimeException {
    public ReportedException(String message) {
        super(message);
    }
}
