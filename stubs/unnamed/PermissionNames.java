// Stand-in for permission_handler's PermissionUtils: the Android permission names of a permission group that the manifest declares.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionNames {
    private PermissionNames() {
    }

    /**
     * The Android names of a group (the plugin's group ints: calendar 0, camera 1, contacts 2,
     * location 3/4/5, microphone 7, phone 8, sensors 12, sms 13, speech 14, storage 15, ...),
     * or null for a group with no Android permission.
     */
    public static String[] namesOf(int group) {
        int sdk = Build.VERSION.SDK_INT;
        // Only group 4 checks the SDK level, so the other names are offered even below the level
        // that introduced them; PermissionUtils adds some only from their level, such as the
        // READ_MEDIA names from API 33.
        switch (group) {
            case 0:
            case 37:
                return new String[] {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
            case 36:
                return new String[] {"android.permission.WRITE_CALENDAR"};
            case 1:
                return new String[] {"android.permission.CAMERA"};
            case 2:
                return new String[] {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};
            case 4:
                if (sdk >= 29) {
                    return new String[] {"android.permission.ACCESS_BACKGROUND_LOCATION"};
                }
            case 3:
            case 5:
                return new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
            case 7:
            case 14:
                return new String[] {"android.permission.RECORD_AUDIO"};
            case 8:
                return new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS", "android.permission.CALL_PHONE",
                        "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.ADD_VOICEMAIL",
                        "android.permission.USE_SIP", "android.permission.ANSWER_PHONE_CALLS"};
            case 12:
                return new String[] {"android.permission.BODY_SENSORS"};
            case 35:
                return new String[] {"android.permission.BODY_SENSORS_BACKGROUND"};
            case 13:
                return new String[] {"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS",
                        "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS"};
            case 15:
                return new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            case 16:
                return new String[] {"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"};
            case 17:
                return new String[] {"android.permission.POST_NOTIFICATIONS"};
            case 18:
                return new String[] {"android.permission.ACCESS_MEDIA_LOCATION"};
            case 19:
                return new String[] {"android.permission.ACTIVITY_RECOGNITION"};
            case 21:
                return new String[] {"android.permission.BLUETOOTH"};
            case 22:
                return new String[] {"android.permission.MANAGE_EXTERNAL_STORAGE"};
            case 23:
                return new String[] {"android.permission.SYSTEM_ALERT_WINDOW"};
            case 24:
                return new String[] {"android.permission.REQUEST_INSTALL_PACKAGES"};
            case 27:
                return new String[] {"android.permission.ACCESS_NOTIFICATION_POLICY"};
            case 28:
                return new String[] {"android.permission.BLUETOOTH_SCAN"};
            case 29:
                return new String[] {"android.permission.BLUETOOTH_ADVERTISE"};
            case 30:
                return new String[] {"android.permission.BLUETOOTH_CONNECT"};
            case 31:
                return new String[] {"android.permission.NEARBY_WIFI_DEVICES"};
            case 9:
                return new String[] {"android.permission.READ_MEDIA_IMAGES"};
            case 32:
                return new String[] {"android.permission.READ_MEDIA_VIDEO"};
            case 33:
                return new String[] {"android.permission.READ_MEDIA_AUDIO"};
            case 34:
                return new String[] {"android.permission.SCHEDULE_EXACT_ALARM"};
            default:
                return null;
        }
    }

    /** The names of the group that the app's manifest declares; empty when none is, null when the group has none. */
    public static ArrayList fromManifest(Context context, int group) {
        String[] names = namesOf(group);
        if (names == null) {
            return null;
        }
        List<String> declared = declared(context);
        ArrayList<String> found = new ArrayList<>();
        for (String name : names) {
            if (declared.contains(name)) {
                found.add(name);
            }
        }
        return found;
    }

    private static List<String> declared(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }
}
