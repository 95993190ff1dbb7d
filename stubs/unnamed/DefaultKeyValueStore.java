// Stand-in for shared_preferences_android's SharedPreferencesAsyncApi.Companion (pigeon).
package unnamed;

public final class DefaultKeyValueStore {
    public static final DefaultKeyValueStore INSTANCE = new DefaultKeyValueStore();
}
