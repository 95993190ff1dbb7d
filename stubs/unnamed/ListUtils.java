// Stand-in for Kotlin's listOf(vararg), take(n) and firstOrNull (kotlin.collections.CollectionsKt).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : new ArrayList<>();
    }

    @SafeVarargs
    public static <T> List<T> of(T... elements) {
        return listOf(elements);
    }

    /** The first n items, or all of them when there are fewer. */
    public static List limit(int n, List list) {
        return CollectionsKt.take(n, list);
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
