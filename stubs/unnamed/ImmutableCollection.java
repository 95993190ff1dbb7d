// Stand-in for Guava's ImmutableList base (shaded), array-backed.
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableCollection extends AbstractList {
    public abstract int copyInto(Object[] dest);

    public abstract Object[] internalArray();

    public abstract int internalLength();

    public abstract int internalOffset();
}
