// Stand-in for androidx.car.app.Screen: a car screen with its lifecycle, car context and template.
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public abstract class Screen implements LifecycleOwner, LifecycleSource {
    public final androidx.car.app.i carContext;
    public final LifecycleTracker lifecycle;
    /** The screen-result listener; the library's default one does nothing. */
    public final Object owner = new Object();

    public Screen(androidx.car.app.i carContext) {
        this.carContext = carContext;
        this.lifecycle = new LifecycleTracker(this);
    }

    @Override
    public LifecycleTracker getLifecycle() {
        return lifecycle;
    }

    public final androidx.car.app.i getCarContext() {
        return carContext;
    }

    public final ScreenStack getScreenManager() {
        return (ScreenStack) carContext.b(ScreenStack.class);
    }

    /** Asks the host for a new template. */
    public final void invalidate() {
        ((androidx.car.app.b) carContext.b(androidx.car.app.b.class)).invalidate();
    }

    public abstract CarTemplate onGetTemplate();
}
