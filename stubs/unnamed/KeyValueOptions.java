// Stand-in for shared_preferences_android's SharedPreferencesPigeonOptions (type only).
package unnamed;

public final class KeyValueOptions {
}
