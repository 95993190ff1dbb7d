// Stand-in for Play services' RemoteCall (com.google.android.gms.common.api.internal).
package unnamed;

public interface ClientCall {
    void accept(Object client, Object taskSource);
}
