// Stand-in for kotlin-reflect's NullabilityQualifierWithMigrationStatus.
package unnamed;

public final class NullabilityQualifier {
    public final Nullability qualifier;
    public final boolean forWarningOnly;

    public NullabilityQualifier(Nullability qualifier, boolean forWarningOnly) {
        this.qualifier = qualifier;
        this.forWarningOnly = forWarningOnly;
    }

    public static NullabilityQualifier copy(NullabilityQualifier source, boolean forWarningOnly) {
        return new NullabilityQualifier(source.qualifier, forWarningOnly);
    }
}
