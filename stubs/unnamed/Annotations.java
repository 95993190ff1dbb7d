// Stand-in for kotlin-reflect's Annotations.
package unnamed;

public interface Annotations {
    Annotated find(QualifiedName name);

    boolean has(QualifiedName name);
}
