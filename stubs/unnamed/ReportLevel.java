// Stand-in for kotlin-reflect's ReportLevel.
package unnamed;

public enum ReportLevel {
    IGNORE,
    WARN
}
