// Stand-in for androidx.car.app.Session: one per host connection, with its lifecycle, car context and first screen.
package unnamed;

import android.content.Intent;

import androidx.car.app.CarContext;
import androidx.lifecycle.LifecycleOwner;

public abstract class SessionFactory implements LifecycleOwner, LifecycleSource {
    public final LifecycleTracker lifecycle = new LifecycleTracker(this);
    /**
     * Null until something assigns it, unlike the library's Session, which creates its car context
     * in its constructor.
     */
    public CarContext carContext;

    @Override
    public LifecycleTracker getLifecycle() {
        return lifecycle;
    }

    public final CarContext getCarContext() {
        return carContext;
    }

    public abstract Screen onCreateScreen(Intent intent);
}
