// Stand-in for Kotlin's string concatenation helpers (kotlin.jvm.internal.Intrinsics.stringPlus and the compiler's concat).
package unnamed;

public final class TextUtils {
    private TextUtils() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The prefix, then the value: prefix(7, "id ") gives "id 7". */
    public static String prefix(int value, String prefix) {
        return prefix + value;
    }
}
