// Stand-in for Kotlin metadata's NameResolver (kotlin.metadata.internal.metadata.deserialization).
package unnamed;

public interface StringNameResolver {
    String getString(int index);

    String getQualifiedClassName(int index);

    boolean isLocalClassName(int index);
}
