// Stand-in for Play services location's listener reference (zzdz: holds the current ListenerHolder).
package unnamed;

public final class ListenerRef {
    public Object holder;

    public synchronized ListenerHolder getHolder() {
        return (ListenerHolder) holder;
    }
}
