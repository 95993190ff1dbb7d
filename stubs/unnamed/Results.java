// Stand-in for pigeon's wrapResult helper (success reply list).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Results {
    public static List success(Object value) {
        return Collections.singletonList(value);
    }
}
