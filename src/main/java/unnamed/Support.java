/*
 * Example: join(3, "fallo:") gives "fallo:3" by string concatenation.
 */
package unnamed;

/**
 * Text helper: the prefix followed by the number.
 */
public final class Support {
    private Support() {
    }

    public static String join(int n, String prefix) {
        return prefix + n;
    }
}
