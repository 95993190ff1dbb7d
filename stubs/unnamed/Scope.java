// Stand-in for kotlin-reflect's member scope (type only).
package unnamed;

public interface Scope {
}
