// Stand-in for kotlin-reflect's firstArgument(AnnotationDescriptor); the stand-in Annotated carries no arguments.
package unnamed;

public final class AnnotationUtils {
    private AnnotationUtils() {
    }

    public static ConstantValue firstArgument(Annotated annotation) {
        return null;
    }
}
