// Stand-in for Kotlin metadata's ProtoBuf.QualifiedNameTable (the entry list).
package unnamed;

import java.util.List;

public final class QualifiedNameTable {
    public List entries;
}
