// Stand-in for kotlin-reflect's signature enhancement role marker (type only).
package unnamed;

public interface ResolverDelegate {
}
