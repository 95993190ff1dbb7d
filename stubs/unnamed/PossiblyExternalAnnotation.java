// Stand-in for kotlin-reflect's PossiblyExternalAnnotationDescriptor.
package unnamed;

public interface PossiblyExternalAnnotation {
    boolean isExternal();
}
