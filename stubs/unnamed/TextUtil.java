// Stand-in for Kotlin's string concatenation helper (value after prefix).
package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
