// Stand-in for kotlin-reflect's JavaTypeEnhancementState (the JSpecify report level).
package unnamed;

public final class NullabilityStates {
    public ReportLevel jspecifyLevel;
}
