// Stand-in for androidx.savedstate's SavedStateRegistryImpl state (owner, lock, providers, restored state).
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateStore {
    public ValueSupplier owner;
    public boolean attached;
    public final SyncLock lock = new SyncLock();
    public final LinkedHashMap providers = new LinkedHashMap<>();
    public boolean restored;
    public Bundle restoredState;
    public boolean savingAllowed = true;

    public void performAttach() {
        // Only sets the flag; the library's attach also checks that the owner is still
        // initializing and registers lifecycle observers.
        attached = true;
    }
}
