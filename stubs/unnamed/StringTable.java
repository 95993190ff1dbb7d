// Stand-in for Kotlin metadata's ProtoBuf.StringTable (the string list).
package unnamed;

import java.util.List;

public final class StringTable {
    public List strings;
}
