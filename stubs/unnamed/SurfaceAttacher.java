// Stand-in for the car library's HostCall as AppManager.setSurfaceCallback implements it (attachSurface).
package unnamed;

import android.os.IInterface;

public interface SurfaceAttacher extends HostCall {
    Object attachSurface(IInterface host);

    @Override
    default Object invoke(IInterface host) {
        return attachSurface(host);
    }
}
