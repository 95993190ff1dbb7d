// Stand-in for kotlin-reflect's Annotations as AnnotatedImpl holds them.
package unnamed;

public interface AnnotationSet extends Annotations {
}
