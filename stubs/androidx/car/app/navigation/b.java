// Stand-in for androidx.car.app.navigation.NavigationManager (obfuscated "b"), with its fields as the app's inlined code uses them.
package androidx.car.app.navigation;

import android.content.Context;

import java.util.concurrent.Executor;

import unnamed.CarManager;

public class b implements CarManager {
    /** mCarContext */
    public final Context a;
    /** mHostDispatcher */
    public final androidx.car.app.j c;
    /** mNavigationManagerCallback */
    public NavigationManagerCallback d;
    /** mNavigationManagerCallbackExecutor */
    public Executor e;
    /** mIsNavigating */
    public boolean f;
    /** mIsAutoDriveEnabled */
    public boolean g;

    public b(Context context, androidx.car.app.j hostDispatcher) {
        this.a = context;
        this.c = hostDispatcher;
    }

    /** onAutoDriveEnabled: tells the callback on its executor. */
    public void a() {
        g = true;
        NavigationManagerCallback callback = d;
        Executor executor = e;
        if (callback != null && executor != null) {
            executor.execute(callback::onAutoDriveEnabled);
        }
    }
}
