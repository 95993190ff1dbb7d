// Stand-in for androidx.lifecycle.LifecycleOwner as the decompiled library code sees it (getLifecycle().state).
package unnamed;

public interface LifecycleSource {
    LifecycleTracker getLifecycle();
}
