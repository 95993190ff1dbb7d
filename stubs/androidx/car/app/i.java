// Stand-in for androidx.car.app.CarContext (obfuscated "i"): the session's context and its car services (b = getCarService).
package androidx.car.app;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import unnamed.CarManager;
import unnamed.ConstraintService;
import unnamed.LifecycleTracker;
import unnamed.ScreenStack;

public class i extends ContextWrapper {
    public final j hostDispatcher;
    private final Map<Class<?>, CarManager> services = new HashMap<>();

    public i(Context base, j hostDispatcher, LifecycleTracker lifecycle) {
        super(base);
        this.hostDispatcher = hostDispatcher;
        b appManager = new b(this, hostDispatcher, lifecycle);
        services.put(b.class, appManager);
        services.put(androidx.car.app.navigation.b.class, new androidx.car.app.navigation.b(this, hostDispatcher));
        services.put(ScreenStack.class, new ScreenStack(appManager, lifecycle));
        services.put(ConstraintService.class, new ConstraintService(hostDispatcher));
    }

    public CarManager b(Class<?> serviceClass) {
        CarManager manager = services.get(serviceClass);
        if (manager == null) {
            throw new IllegalArgumentException("The class does not correspond to a car service");
        }
        return manager;
    }
}
