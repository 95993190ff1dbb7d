// Stand-in for androidx.car.app.CarContext: the session's context and its car services.
package androidx.car.app;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.car.app.navigation.NavigationManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.CarManager;
import unnamed.ConstraintService;
import unnamed.LifecycleTracker;
import unnamed.ScreenStack;

public class CarContext extends ContextWrapper {
    public final HostDispatcher hostDispatcher;
    private final Map<Class<?>, CarManager> services = new HashMap<>();

    public CarContext(Context base, HostDispatcher hostDispatcher, LifecycleTracker lifecycle) {
        super(base);
        this.hostDispatcher = hostDispatcher;
        AppManager appManager = new AppManager(this, hostDispatcher, lifecycle);
        services.put(AppManager.class, appManager);
        services.put(NavigationManager.class, new NavigationManager(this, hostDispatcher));
        services.put(ScreenStack.class, new ScreenStack(appManager, lifecycle));
        services.put(ConstraintService.class, new ConstraintService(hostDispatcher));
    }

    @SuppressWarnings("unchecked")
    public <T> T getCarService(Class<T> serviceClass) {
        CarManager manager = services.get(serviceClass);
        if (manager == null) {
            throw new IllegalArgumentException("The class does not correspond to a car service");
        }
        return (T) manager;
    }
}
