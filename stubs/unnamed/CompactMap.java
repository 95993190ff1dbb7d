// Stand-in for androidx.collection's ArrayMap (a Map with an initial capacity).
package unnamed;

import java.util.HashMap;

public final class CompactMap extends HashMap {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
