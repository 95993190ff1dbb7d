// Stand-in for Kotlin's string template concatenation helper.
package unnamed;

public final class StringHelpers {
    public static String join(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
