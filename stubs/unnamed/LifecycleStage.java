// Stand-in for androidx.lifecycle.Lifecycle.State under its second name (the same constants as LifecycleState).
package unnamed;

public final class LifecycleStage {
    public static final LifecycleState DESTROYED = LifecycleState.DESTROYED;
    public static final LifecycleState INITIALIZED = LifecycleState.INITIALIZED;
    public static final LifecycleState CREATED = LifecycleState.CREATED;
    public static final LifecycleState STARTED = LifecycleState.STARTED;
    public static final LifecycleState RESUMED = LifecycleState.RESUMED;

    private LifecycleStage() {
    }
}
