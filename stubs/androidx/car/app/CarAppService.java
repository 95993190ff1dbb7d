// Stand-in for androidx.car.app.CarAppService: the host binds it, checks itself with createHostValidator() and opens sessions from onCreateSession().
package androidx.car.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.HostValidator;
import unnamed.SessionFactory;

public abstract class CarAppService extends Service {
    public abstract HostValidator createHostValidator();

    public abstract SessionFactory onCreateSession();

    @Override
    public IBinder onBind(Intent intent) {
        return new CarAppBinder(this);
    }
}
