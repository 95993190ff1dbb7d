// Stand-in for outlined helpers of Flutter's PlatformChannel (string concat, int-enum values, Brightness parsing).
package unnamed;

public final class ValueHelpers {
    private ValueHelpers() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The values of an int-enum of the given size: 1..size. */
    public static int[] enumValues(int size) {
        int[] values = new int[size];
        for (int i = 0; i < size; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    /** PlatformChannel.Brightness as an int-enum: 1 light, 2 dark. */
    public static int parseBrightness(String encodedName) {
        if ("Brightness.light".equals(encodedName)) {
            return 1;
        }
        if ("Brightness.dark".equals(encodedName)) {
            return 2;
        }
        // An unknown name throws IllegalArgumentException here, where Flutter's
        // Brightness.fromValue throws NoSuchFieldException.
        throw new IllegalArgumentException("No such Brightness: " + encodedName);
    }
}
