// Stand-in for kotlin-reflect's AnnotationTypeQualifierResolver.
package unnamed;

public abstract class QualifierResolver {
    public LanguageSettings settings;

    public abstract Annotated resolveQualifier(Annotated annotation);

    public abstract ReportLevel reportLevelFor(Annotated annotation);
}
