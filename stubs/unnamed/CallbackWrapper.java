// Stand-in for Play services location's callback binder (zzdr), holding the listener reference.
package unnamed;

public final class CallbackWrapper {
    public ListenerRef listenerRef;

    public CallbackWrapper(ListenerRef listenerRef) {
        this.listenerRef = listenerRef;
    }
}
