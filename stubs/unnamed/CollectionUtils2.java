// Stand-in for Kotlin's Array.toCollection (kotlin.collections.ArraysKt).
package unnamed;

import java.util.Collection;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static <T, C extends Collection<? super T>> C toCollection(T[] array, C destination) {
        for (T item : array) {
            destination.add(item);
        }
        return destination;
    }
}
