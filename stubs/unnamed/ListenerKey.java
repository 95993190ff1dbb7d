// Stand-in for Play services' ListenerHolder.ListenerKey (com.google.android.gms.common.api.internal).
package unnamed;

public final class ListenerKey {
    public Object listener;
    public String listenerType;
}
