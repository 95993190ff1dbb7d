// Stand-in for kotlin-reflect's JavaAnnotationDescriptor from source (freshlySupportedTypeUseAnnotation).
package unnamed;

public abstract class SourceAnnotation implements Annotated {
    public boolean freshlySupported;
}
