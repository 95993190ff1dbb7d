// Stand-in for Kotlin's MutableCollection.addAll(Iterable) (kotlin.collections.MutableCollectionsKt).
package unnamed;

import java.util.Collection;

public final class MutableCollectionsKt {
    private MutableCollectionsKt() {
    }

    public static boolean addAll(Collection destination, Iterable elements) {
        if (elements instanceof Collection) {
            return destination.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object item : elements) {
            if (destination.add(item)) {
                changed = true;
            }
        }
        return changed;
    }
}
