// Stand-in for the car library's HostCall: one call made on a host binder.
package unnamed;

import android.os.IInterface;

public interface HostCall {
    Object invoke(IInterface host);
}
