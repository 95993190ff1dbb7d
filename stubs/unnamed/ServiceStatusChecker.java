// Stand-in for permission_handler's ServiceManager: whether the service behind a permission group is on (1), off (0) or not applicable (2).
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class ServiceStatusChecker {
    public static void check(int group, Context context, ResultCallback success, ResultCallback error) {
        if (context == null) {
            error.onError("PermissionHandler.ServiceManager", "Android context cannot be null.");
            return;
        }
        if (group == 3 || group == 4 || group == 5) {
            success.onSuccess(isLocationServiceEnabled(context) ? 1 : 0);
            return;
        }
        if (group == 8) {
            TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) || telephony == null
                    || telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                success.onSuccess(2);
                return;
            }
            // No check here that some activity handles a call intent; permission_handler also
            // reports 2 when no app resolves ACTION_CALL.
            success.onSuccess(telephony.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0);
            return;
        }
        if (group == 21) {
            BluetoothManager bluetooth = context.getSystemService(BluetoothManager.class);
            BluetoothAdapter adapter = bluetooth == null ? null : bluetooth.getAdapter();
            success.onSuccess(adapter == null ? 2 : adapter.isEnabled() ? 1 : 0);
            return;
        }
        success.onSuccess(2);
    }

    private static boolean isLocationServiceEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            LocationManager manager = context.getSystemService(LocationManager.class);
            return manager != null && manager.isLocationEnabled();
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != 0;
    }
}
