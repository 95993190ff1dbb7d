// Stand-in for pigeon's generated wrap helper (arguments list).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class PigeonUtils {
    public static List<Object> wrap(Object... arguments) {
        return Arrays.asList(arguments);
    }
}
