// Stand-in for androidx.car.app.Screen: a car screen with its lifecycle, car context and template.
package unnamed;

import androidx.car.app.AppManager;
import androidx.car.app.CarContext;
import androidx.lifecycle.LifecycleOwner;

public abstract class Screen implements LifecycleOwner, LifecycleSource {
    public final CarContext carContext;
    public final LifecycleTracker lifecycle;
    /** The screen-result listener; the library's default one does nothing. */
    public final Object owner = new Object();

    public Screen(CarContext carContext) {
        this.carContext = carContext;
        this.lifecycle = new LifecycleTracker(this);
    }

    @Override
    public LifecycleTracker getLifecycle() {
        return lifecycle;
    }

    public final CarContext getCarContext() {
        return carContext;
    }

    public final ScreenStack getScreenManager() {
        return carContext.getCarService(ScreenStack.class);
    }

    /** Asks the host for a new template. */
    public final void invalidate() {
        // Asks the host even when this screen is not on top of the stack; the library's Screen
        // does nothing in that case.
        carContext.getCarService(AppManager.class).invalidate();
    }

    public abstract CarTemplate onGetTemplate();
}
