/*
 * Fixed-size list view over an Object array in which only the first count slots are elements. The
 * array is kept as passed in, with no copy, and internalArray hands out that same array with
 * offset zero.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableCollection {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] items;
    public final transient int count;

    public ImmutableObjectList(int count, Object[] items) {
        this.items = items;
        this.count = count;
    }

    @Override
    public final int copyInto(Object[] dest) {
        // Copies only the first count slots; arraycopy throws if dest is shorter than count.
        System.arraycopy(items, 0, dest, 0, count);
        return count;
    }

    @Override
    public final Object get(int i) {
        // Valid indexes run from 0 to count minus one; slots past count are never read.
        Preconditions.checkIndex(i, count);
        Object o = items[i];
        // A null slot inside the range fails here instead of being returned.
        Objects.requireNonNull(o);
        return o;
    }

    @Override
    public final Object[] internalArray() {
        return items;
    }

    @Override
    public final int internalLength() {
        return count;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final int size() {
        return count;
    }
}
