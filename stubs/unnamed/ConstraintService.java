// Stand-in for androidx.car.app.constraints.ConstraintManager: asks the host how many list rows it shows.
package unnamed;

import androidx.car.app.HostDispatcher;

public final class ConstraintService implements CarManager {
    public static final int CONTENT_LIMIT_TYPE_LIST = 0;
    public final HostDispatcher hostDispatcher;

    public ConstraintService(HostDispatcher hostDispatcher) {
        this.hostDispatcher = hostDispatcher;
    }

    public int getContentLimit() {
        // This always asks for the list limit, while androidx's ConstraintManager.getContentLimit
        // takes the limit type as its argument.
        HostCall call = host -> ((androidx.car.app.IConstraintHost) host).getContentLimit(CONTENT_LIMIT_TYPE_LIST);
        return (Integer) new CarAppTask(0, hostDispatcher, call).dispatch();
    }
}
