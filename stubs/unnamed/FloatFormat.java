// Stand-in for Kotlin's ScreenFloatValueRegEx check (kotlin.text), the Java floating-point literal grammar.
package unnamed;

public final class FloatFormat {
    private FloatFormat() {
    }

    public static boolean isValid(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
