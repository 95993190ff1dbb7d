// Stand-in for permission_handler's PermissionManager: group status on the host, the running request and the activity's answers to it.
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;

public final class PermissionManager {
    public final Context context;
    public Activity activity;
    public ResultCallback callback;
    public HashMap results;
    public HashMap rationaleStates;
    public int pendingRequestCount;

    public PermissionManager(Context context) {
        this.context = context;
    }

    /** 1 granted, 0 denied, 2 restricted (not available on this Android version). */
    public int checkPermissionStatus(int group) {
        if (group == 17 && Build.VERSION.SDK_INT < 33) {
            return context.getSystemService(NotificationManager.class).areNotificationsEnabled() ? 1 : 0;
        }
        ArrayList names = PermissionNames.fromManifest(context, group);
        // A group with no Android permission needs nothing; one the manifest does not declare is denied.
        if (names == null) {
            return 1;
        }
        if (names.isEmpty()) {
            return 0;
        }
        switch (group) {
            case 16:
                return context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName()) ? 1 : 0;
            case 22:
                return Build.VERSION.SDK_INT < 30 ? 2 : Environment.isExternalStorageManager() ? 1 : 0;
            case 23:
                return Settings.canDrawOverlays(context) ? 1 : 0;
            case 24:
                return context.getPackageManager().canRequestPackageInstalls() ? 1 : 0;
            case 27:
                return context.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted() ? 1 : 0;
            case 34:
                return Build.VERSION.SDK_INT < 31 || context.getSystemService(AlarmManager.class).canScheduleExactAlarms() ? 1 : 0;
            default:
                break;
        }
        for (Object name : names) {
            if (context.checkSelfPermission((String) name) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
        }
        return 1;
    }

    /** Opens the settings screen of a special permission; its answer comes back through onActivityResult. */
    public void launchSettingsRequest(int requestCode, String action) {
        Intent intent = new Intent(action);
        if (!action.equals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS")) {
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivityForResult(intent, requestCode);
        pendingRequestCount++;
    }

    /** Full calendar access needs both calendar permissions in the manifest. */
    public boolean isCalendarDeclared() {
        ArrayList names = PermissionNames.fromManifest(context, 37);
        return names.contains("android.permission.WRITE_CALENDAR") && names.contains("android.permission.READ_CALENDAR");
    }

    /** The activity's answer to requestPermissions (request code 24). */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 24 || results == null) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            int status;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                status = 1;
            } else {
                // Denied after the rationale was showing and it no longer shows: the user chose not to be asked again.
                boolean before = Boolean.TRUE.equals(rationaleStates.get(permissions[i]));
                status = before && !ActivityPermissions.shouldShowRationale(activity, permissions[i]) ? 4 : 0;
            }
            // Every group holding the name gets the strictest answer among its names.
            for (int group = 0; group < 40; group++) {
                String[] names = PermissionNames.namesOf(group);
                if (names != null && java.util.Arrays.asList(names).contains(permissions[i])
                        && (!results.containsKey(group) || Integer.valueOf(1).equals(results.get(group)))) {
                    results.put(group, status);
                }
            }
        }
        pendingRequestCount -= grantResults.length;
        answerWhenDone();
        return true;
    }

    /** The return from a settings screen opened by launchSettingsRequest (request codes 209-214). */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        int[] groups = {16, 22, 23, 24, 27, 34};
        if (requestCode < 209 || requestCode > 214 || results == null) {
            return false;
        }
        int group = groups[requestCode - 209];
        results.put(group, checkPermissionStatus(group));
        pendingRequestCount--;
        answerWhenDone();
        return true;
    }

    private void answerWhenDone() {
        if (callback != null && pendingRequestCount == 0) {
            callback.onSuccess(results);
        }
    }
}
