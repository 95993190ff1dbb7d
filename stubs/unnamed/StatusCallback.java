// Stand-in for Play services' status callback binder (zzdd), passed to the service.
package unnamed;

import android.os.Binder;

public final class StatusCallback extends Binder {
    public StatusCallback(Object result, TaskSource taskSource) {
    }
}
