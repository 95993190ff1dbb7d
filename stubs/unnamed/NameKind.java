// Stand-in for Kotlin metadata's QualifiedName.Kind.
package unnamed;

public enum NameKind {
    CLASS,
    PACKAGE,
    LOCAL
}
