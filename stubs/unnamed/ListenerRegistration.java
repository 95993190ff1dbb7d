// Stand-in for Play services location's listener registration parcelable (zzdb).
package unnamed;

public final class ListenerRegistration {
    public ListenerRegistration(int type, CallbackWrapper previous, CallbackWrapper callback, Object pendingIntent, String listenerId) {
    }
}
