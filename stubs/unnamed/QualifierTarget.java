// Stand-in for kotlin-reflect's AnnotationQualifierApplicabilityType.
package unnamed;

public enum QualifierTarget {
    VALUE_PARAMETER,
    FIELD,
    METHOD_RETURN_TYPE
}
