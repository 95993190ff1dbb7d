// Stand-in for androidx.car.app.CarAppService: the host binds it, checks itself with a() and opens sessions from b().
package androidx.car.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.HostValidator;
import unnamed.SessionFactory;

public abstract class CarAppService extends Service {
    /** createHostValidator */
    public abstract HostValidator a();

    /** onCreateSession */
    public abstract SessionFactory b();

    @Override
    public IBinder onBind(Intent intent) {
        return new CarAppBinder(this);
    }
}
