// Stand-in for kotlin-reflect's AnnotationDescriptor (its fully qualified name).
package unnamed;

public interface Annotated {
    QualifiedName getFqName();
}
