// Stand-in for kotlin-reflect's JavaResolverComponents (type only).
package unnamed;

public final class EnhancementComponents {
}
