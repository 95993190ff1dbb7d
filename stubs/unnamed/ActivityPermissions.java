// Stand-in for androidx.core's ActivityCompat permission calls (API 23+ paths).
package unnamed;

import android.app.Activity;

public final class ActivityPermissions {
    private ActivityPermissions() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        // Skips ActivityCompat's null-or-empty permission check.
        activity.requestPermissions(permissions, requestCode);
    }
}
