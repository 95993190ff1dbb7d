// Stand-in for Play services' GoogleApiManager (com.google.android.gms.common.api.internal), type only.
package unnamed;

public final class ListenerHost {
}
