// Stand-in for kotlin-reflect's LazyJavaResolverContext (type only).
package unnamed;

public final class TypeContext {
}
