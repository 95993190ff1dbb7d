// Stand-in for kotlin-reflect's JavaDefaultValue base and its deprecation user-data key (non-final: other fragments add statics).
package unnamed;

public class Preconditions {
    public static final UserDataKey DEPRECATION_KEY = new UserDataKey();

    /** Guava's checkElementIndex: throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static int checkIndex(int index, int size) {
        // Here a negative size throws IndexOutOfBoundsException, whereas Guava's checkElementIndex
        // throws IllegalArgumentException for it.
        return java.util.Objects.checkIndex(index, size);
    }
}
