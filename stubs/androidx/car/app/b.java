// Stand-in for androidx.car.app.AppManager (obfuscated "b"): surface callback, invalidate and toasts through the host.
package androidx.car.app;

import unnamed.CarAppTask;
import unnamed.CarManager;
import unnamed.LifecycleTracker;
import unnamed.Renderer;

public class b implements CarManager {
    public final i carContext;
    public final j hostDispatcher;
    /** The session lifecycle. */
    public final LifecycleTracker d;

    public b(i carContext, j hostDispatcher, LifecycleTracker lifecycle) {
        this.carContext = carContext;
        this.hostDispatcher = hostDispatcher;
        this.d = lifecycle;
    }

    public void setSurfaceCallback(Renderer callback) {
        hostDispatcher.a("app", "setSurfaceCallback", new CarAppTask(0, this, callback));
    }

    public void invalidate() {
        hostDispatcher.a("app", "invalidate", host -> {
            ((IAppHost) host).invalidate();
            return null;
        });
    }

    public void showToast(CharSequence text, int duration) {
        hostDispatcher.a("app", "showToast", host -> {
            ((IAppHost) host).showToast(text, duration);
            return null;
        });
    }
}
