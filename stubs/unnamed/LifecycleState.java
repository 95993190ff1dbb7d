// Stand-in for androidx.lifecycle.Lifecycle.State as the car library's lifecycle registry uses it.
package unnamed;

public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
