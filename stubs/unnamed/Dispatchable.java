// Stand-in for the car library's HostCall as the navigation calls implement it (dispatchNavigationEvent).
package unnamed;

import android.os.IInterface;

public interface Dispatchable extends HostCall {
    Object dispatchNavigationEvent(IInterface host);

    @Override
    default Object invoke(IInterface host) {
        return dispatchNavigationEvent(host);
    }
}
