// Stand-in for kotlin-reflect's JavaTypeEnhancementState settings (the default report level).
package unnamed;

public final class LanguageSettings {
    public ReportLevel defaultLevel;
}
