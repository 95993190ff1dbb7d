// Stand-in for the car library's HostDispatcher (obfuscated "j"): finds the host binder for a service and runs a call on it.
package androidx.car.app;

import android.os.IInterface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import unnamed.HostCall;

public class j {
    public final Map<String, IInterface> hosts = new HashMap<>();

    /** getHost */
    public IInterface b(String service) {
        return hosts.get(service);
    }

    /** dispatch */
    public void a(String service, String callName, HostCall call) {
        IInterface host = b(service);
        if (host == null) {
            Log.e("CarApp.Dispatch", "Could not retrieve host while dispatching call " + callName);
            return;
        }
        call.invoke(host);
    }
}
