// Stand-in for androidx.car.app.IStartCarApp: the host call that starts the car app with an intent.
package androidx.car.app;

import android.content.Intent;
import android.os.IInterface;

public interface IStartCarApp extends IInterface {
    void startCarApp(Intent intent);
}
