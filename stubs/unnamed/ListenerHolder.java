// Stand-in for Play services' ListenerHolder (com.google.android.gms.common.api.internal).
package unnamed;

public final class ListenerHolder {
    public volatile Object listener;
    public volatile Object listenerKey;
}
