// Stand-in for Kotlin's emptyList() (kotlin.collections.EmptyList).
package unnamed;

import java.util.List;

public final class CollectionUtils {
    public static final List EMPTY = EmptyList.INSTANCE;

    private CollectionUtils() {
    }
}
