// Stand-in for Kotlin metadata's ProtoBuf.QualifiedNameTable.QualifiedName.
package unnamed;

public final class QualifiedNameEntry {
    public int parentIndex = -1;
    public int shortNameIndex;
    public NameKind kind = NameKind.PACKAGE;
}
