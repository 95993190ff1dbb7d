// Stand-in for pigeon's generated wrap helper (arguments list).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class Pigeon {
    public static List<Object> wrap(Object instance, Object argument) {
        return Arrays.asList(instance, argument);
    }
}
