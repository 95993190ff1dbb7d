// Stand-in for Kotlin's KotlinNothingValueException (kind-selected).
package unnamed;

public final class ErrorException extends RuntimeException {
    public final int kind;

    public ErrorException(int kind) {
        this.kind = kind;
    }
}
