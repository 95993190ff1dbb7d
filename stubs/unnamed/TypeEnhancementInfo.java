// Stand-in for kotlin-reflect's TypeEnhancementInfo (type only).
package unnamed;

public final class TypeEnhancementInfo {
}
