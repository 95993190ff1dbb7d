// Stand-in for androidx.lifecycle.LifecycleOwner as the library code sees it (getLifecycle().state).
package unnamed;

public interface LifecycleSource {
    LifecycleTracker getLifecycle();
}
