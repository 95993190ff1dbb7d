/*
 * Looks up the protobuf ExtensionRegistry class once, at class load. extensionRegistry holds that
 * class, or null when it is absent from the classpath.
 */
package unnamed;

public abstract class ExtensionRegistryProbe {

  public static final Class<?> extensionRegistry;

  static {
    Class<?> extensionRegistryClass;
    try {
      extensionRegistryClass =
          Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException e) {
      extensionRegistryClass = null;
    }
    extensionRegistry = extensionRegistryClass;
  }
}
