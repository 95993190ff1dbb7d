// Stand-in for shared_preferences_android's StringListResult (type only).
package unnamed;

public final class BlobValue {
}
