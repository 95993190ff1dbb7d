// Stand-in for kotlin-reflect's JvmAnnotationNames default-value names.
package unnamed;

public final class AnnotationNames {
    public static final QualifiedName DEFAULT_VALUE = new QualifiedName("kotlin.annotations.jvm.internal.DefaultValue");
    public static final QualifiedName DEFAULT_NULL = new QualifiedName("kotlin.annotations.jvm.internal.DefaultNull");

    private AnnotationNames() {
    }
}
