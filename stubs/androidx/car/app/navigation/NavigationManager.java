// Stand-in for androidx.car.app.navigation.NavigationManager, with its fields as the app's inlined code uses them.
package androidx.car.app.navigation;

import android.content.Context;

import androidx.car.app.HostDispatcher;

import java.util.concurrent.Executor;

import unnamed.CarManager;

public class NavigationManager implements CarManager {
    public final Context carContext;
    public final HostDispatcher hostDispatcher;
    public NavigationManagerCallback navigationManagerCallback;
    public Executor navigationManagerCallbackExecutor;
    public boolean isNavigating;
    public boolean isAutoDriveEnabled;

    public NavigationManager(Context context, HostDispatcher hostDispatcher) {
        this.carContext = context;
        this.hostDispatcher = hostDispatcher;
    }

    /** Tells the callback on its executor. */
    public void onAutoDriveEnabled() {
        // Unlike the library, this stub has no main-thread check.
        isAutoDriveEnabled = true;
        NavigationManagerCallback callback = navigationManagerCallback;
        Executor executor = navigationManagerCallbackExecutor;
        if (callback != null && executor != null) {
            executor.execute(callback::onAutoDriveEnabled);
        }
    }
}
