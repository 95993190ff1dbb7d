// Stand-in for Kotlin's joinToString and getOrNull (kotlin.collections.CollectionsKt).
package unnamed;

import java.util.List;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** mask is Kotlin's default-argument mask; a null prefix or postfix means none. */
    public static String joinToString(Iterable items, String separator, CharSequence prefix, CharSequence postfix, Transformer transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                builder.append(separator);
            }
            builder.append(transform == null ? String.valueOf(item) : (CharSequence) transform.invoke(item));
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }

    /** Kotlin's listOf(vararg): a fixed-size list of the elements. */
    public static List listOf(Object... elements) {
        return java.util.Arrays.asList(elements);
    }

    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
