// Stand-in for androidx.car.app.CarAppPermissionActivity: the phone activity that asks permissions for the car app.
package androidx.car.app;

import android.app.Activity;

public class CarAppPermissionActivity extends Activity {
    public static int D;
}
