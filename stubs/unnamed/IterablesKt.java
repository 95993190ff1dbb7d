// Stand-in for Kotlin's collectionSizeOrDefault(10) (kotlin.collections.CollectionsKt__IterablesKt).
package unnamed;

public final class IterablesKt {
    private IterablesKt() {
    }

    public static int collectionSizeOrDefault(Iterable iterable) {
        return IterableUtils.collectionSizeOrDefault(iterable);
    }
}
