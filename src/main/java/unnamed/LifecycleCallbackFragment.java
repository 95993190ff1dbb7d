/*
 * A Fragment that relays its own lifecycle events to every LifecycleCallback in callbacks. Each
 * handler runs the Fragment's super method first and then calls the callbacks in map iteration
 * order. A callback's map key also names its sub-Bundle in saved state: onSaveInstanceState writes
 * under the key and onCreate reads back under the same key. Keys therefore have to stay the same
 * across recreation for state to be restored.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleCallbackFragment extends Fragment implements LifecycleFragmentHost {
    /**
     * Keyed by a tag string that doubles as the callback's Bundle key. The synchronizedMap wrapper
     * serializes single put and get calls on the map.
     */
    public final Map<String, LifecycleCallback> callbacks = Collections.synchronizedMap(new CompactMap(0));

    static {
        new WeakHashMap<>();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        super.dump(prefix, fileDescriptor, printWriter, args);
        // Each callback dumps with a two-space prefix, after the fragment's own output.
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();

        while(iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = iterator.next();
            lifecycleCallback.dump("  ", fileDescriptor, printWriter, args);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every callback receives every result; nothing here filters by requestCode.
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();

        while(iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = iterator.next();
            lifecycleCallback.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Iterator<Map.Entry<String, LifecycleCallback>> iterator = this.callbacks.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, LifecycleCallback> entry = iterator.next();
            LifecycleCallback lifecycleCallback = entry.getValue();
            // Callbacks get null state on a fresh start (null bundle), and also when the restored
            // bundle has no entry under their key.
            Bundle savedState = null;
            if (bundle != null) {
                savedState = bundle.getBundle(entry.getKey());
            }
            lifecycleCallback.onCreate(savedState);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();

        while(iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = iterator.next();
            lifecycleCallback.onDestroy();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();

        while(iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = iterator.next();
            lifecycleCallback.onResume();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // With a null bundle no callback is asked to save state.
        if (bundle != null) {
            Iterator<Map.Entry<String, LifecycleCallback>> iterator = this.callbacks.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, LifecycleCallback> entry = iterator.next();
                LifecycleCallback lifecycleCallback = entry.getValue();
                // Each callback fills a fresh empty Bundle. It is stored under the callback's key
                // even when empty, and onCreate later reads it back under that key.
                Bundle callbackState = new Bundle();
                lifecycleCallback.onSaveInstanceState(callbackState);
                bundle.putBundle(entry.getKey(), callbackState);
            }
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();

        while(iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = iterator.next();
            lifecycleCallback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Iterator<LifecycleCallback> iterator = this.callbacks.values().iterator();

        while(iterator.hasNext()) {
            LifecycleCallback lifecycleCallback = iterator.next();
            lifecycleCallback.onStop();
        }
    }
}
