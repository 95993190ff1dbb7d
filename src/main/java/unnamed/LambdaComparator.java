/*
 * Sorts DocumentEntry values newest first: by name for kind 7 and by lastModified for every other
 * kind. Both arguments must be DocumentEntry, or the casts throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders DocumentEntry values; kind picks the rule. 6: voice notes, newest lastModified first.
 * 7: week folders, newest first by name (WhatsApp names them year then week, e.g. "202401").
 */
public final class LambdaComparator implements Comparator<Object> {
    public final int kind;

    public LambdaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        DocumentEntry first = (DocumentEntry) a;
        DocumentEntry second = (DocumentEntry) b;
        if (this.kind == 7) {
            // Swapping the operands gives descending order; "202401" sorts before "202352" because
            // '4' is greater than '3'.
            return second.name.compareTo(first.name);
        }
        // Long.compare avoids the overflow that subtracting timestamps could hit.
        return Long.compare(second.lastModified, first.lastModified);
    }
}
