// Stand-in for kotlin-reflect's annotated receiver view (annotations, type, option visit).
package unnamed;

public interface Visitor {
    AnnotationSet getAnnotations();

    TypeModel getType();

    void visitOption(Option option, Source name);
}
