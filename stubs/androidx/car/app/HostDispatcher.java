// Stand-in for the car library's HostDispatcher: finds the host binder for a service and runs a call on it.
package androidx.car.app;

import android.os.IInterface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import unnamed.HostCall;

public class HostDispatcher {
    public final Map<String, IInterface> hosts = new HashMap<>();

    public IInterface getHost(String service) {
        return hosts.get(service);
    }

    public void dispatch(String service, String callName, HostCall call) {
        IInterface host = getHost(service);
        if (host == null) {
            Log.e("CarApp.Dispatch", "Could not retrieve host while dispatching call " + callName);
            return;
        }
        call.invoke(host);
    }
}
