// Stand-in for androidx.car.app.AppManager: surface callback, invalidate and toasts through the host.
package androidx.car.app;

import unnamed.CarAppTask;
import unnamed.CarManager;
import unnamed.LifecycleTracker;
import unnamed.Renderer;

public class AppManager implements CarManager {
    public final CarContext carContext;
    public final HostDispatcher hostDispatcher;
    /** The session lifecycle. */
    public final LifecycleTracker lifecycle;

    public AppManager(CarContext carContext, HostDispatcher hostDispatcher, LifecycleTracker lifecycle) {
        this.carContext = carContext;
        this.hostDispatcher = hostDispatcher;
        this.lifecycle = lifecycle;
    }

    public void setSurfaceCallback(Renderer callback) {
        hostDispatcher.dispatch("app", "setSurfaceCallback", new CarAppTask(0, this, callback));
    }

    public void invalidate() {
        hostDispatcher.dispatch("app", "invalidate", host -> {
            ((IAppHost) host).invalidate();
            return null;
        });
    }

    public void showToast(CharSequence text, int duration) {
        hostDispatcher.dispatch("app", "showToast", host -> {
            ((IAppHost) host).showToast(text, duration);
            return null;
        });
    }
}
