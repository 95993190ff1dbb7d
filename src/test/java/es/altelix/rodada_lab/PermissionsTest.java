/*
 * Drives the permission channel of a running MainActivity the way Dart would and checks each reply
 * against what the Robolectric shadows report: granted permissions, rationale flags, declared
 * manifest entries and the screens that were started. start() gives every test a freshly set-up
 * activity and its engine's DartExecutor. call() sends one method and returns the PlatformReply,
 * whose done, result and errorCode fields are read directly. status() wraps checkPermissionStatus
 * and requires an answer at once. Request tests depend on call order: a reply stays pending until
 * the matching onRequestPermissionsResult or activity result arrives, and only then is a new
 * request accepted.
 */
package es.altelix.rodada_lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import unnamed.DartExecutor;
import unnamed.PlatformReply;

/** The permission plugin's channel, served by ChannelHandler kind 0 from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * Every call in this class goes through this channel name, so it has to match the name the
     * plugin registers in the activity.
     */
    private static final String CHANNEL = "flutter.baseflow.com/permissions/methods";
    private MainActivity activity;
    private ShadowActivity shadow;
    private ShadowPackageManager packages;
    private DartExecutor dart;
    private Application app;

    /**
     * Runs before each test. setup() takes the activity to resumed, so the engine and its channels
     * already exist before any call is made.
     */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        dart = activity.getFlutterEngine().getDartExecutor();
        app = RuntimeEnvironment.getApplication();
        // The package manager shadow holds the rationale flags and the mutable package info that
        // the tests change.
        packages = shadowOf(app.getPackageManager());
    }

    /**
     * Does not idle the main looper, so a reply that needs an activity result stays pending until
     * the test supplies that result.
     */
    private PlatformReply call(String method, Object arguments) {
        return dart.call(CHANNEL, method, arguments);
    }

    /**
     * Fails the test unless checkPermissionStatus answers synchronously. The result is the integer
     * status: 0 while denied and 1 once granted, as the assertions below show.
     */
    private Object status(int group) {
        PlatformReply reply = call("checkPermissionStatus", group);
        assertTrue(reply.done);
        return reply.result;
    }

    @Test
    public void checkPermissionStatusFollowsHostGrants() {
        // phone 8, sms 13, contacts 2, location 3, microphone 7, notification 17: the manifest's groups.
        int[] groups = {8, 13, 2, 3, 7, 17};
        // Nothing is granted at start, so every declared group reads 0.
        for (int group : groups) {
            assertEquals("group " + group, 0, status(group));
        }
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS");
        // Phone still reads 0 because READ_PHONE_STATE is not yet granted, so a partial grant does
        // not make the group granted.
        assertEquals("one phone permission still denied", 0, status(8));
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS",
                "android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA");
        for (int group : groups) {
            assertEquals("group " + group, 1, status(group));
        }
        // Camera is granted on the host but the manifest does not declare it.
        assertEquals(0, status(1));
    }

    @Test
    public void requestPermissionsAsksTheActivityAndAnswersTheMap() {
        shadowOf(app).grantPermissions("android.permission.SEND_SMS", "android.permission.RECORD_AUDIO");
        PlatformReply granted = call("requestPermissions", Arrays.asList(13, 7));
        assertTrue("granted groups answer at once", granted.done);
        assertEquals(1, ((Map) granted.result).get(13));
        assertNull(shadow.getLastRequestedPermission());

        // Location was showing its rationale before the request: denied again means never ask again.
        packages.setShouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION", true);
        packages.setShouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION", true);
        // SMS is already granted, but location and contacts are not, so the reply stays pending
        // while the activity is asked.
        PlatformReply reply = call("requestPermissions", Arrays.asList(13, 3, 2));
        assertFalse(reply.done);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // onRequestPermissionsResult below must pass this same code back, or the pending reply is
        // not completed.
        assertEquals(24, request.requestCode);
        // Only the missing permissions are requested: SEND_SMS is absent, and location contributes
        // both its coarse and fine entries ahead of contacts.
        assertEquals(Arrays.asList("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_CONTACTS"), Arrays.asList(request.requestedPermissions));

        // While one request is pending, any further request fails with this error code rather than
        // being queued.
        PlatformReply second = call("requestPermissions", Arrays.asList(1));
        assertEquals("PermissionHandler.PermissionManager", second.errorCode);

        packages.setShouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION", false);
        packages.setShouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION", false);
        int denied = PackageManager.PERMISSION_DENIED;
        // The result array follows the requested order: coarse denied, fine denied, contacts
        // granted.
        activity.onRequestPermissionsResult(24, request.requestedPermissions, new int[] {denied, denied, PackageManager.PERMISSION_GRANTED});
        assertTrue(reply.done);
        Map results = (Map) reply.result;
        assertEquals(1, results.get(13));
        // Location maps to 4 because both of its permissions came back denied and their rationale
        // flag went from true before the request to false after it. SMS stays 1 from its earlier
        // grant, and contacts becomes 1 from the granted entry.
        assertEquals(4, results.get(3));
        assertEquals(1, results.get(2));
        // The finished request cleared the pending state, so a new request gets no error code.
        assertNull("a new request may start", call("requestPermissions", Arrays.asList(2)).errorCode);
    }

    @Test
    public void settingsTypesOpenTheirScreens() {
        // The plugin reads the declared permissions from this package info. Appending the special
        // permissions makes their groups count as declared in the manifest.
        PackageInfo info = packages.getInternalMutablePackageInfo(app.getPackageName());
        List<String> declared = new ArrayList<>(Arrays.asList(info.requestedPermissions));
        declared.addAll(Arrays.asList("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.ACCESS_NOTIFICATION_POLICY", "android.permission.SCHEDULE_EXACT_ALARM"));
        info.requestedPermissions = declared.toArray(new String[0]);
        // The host has external storage, and all-files access is not given to the app (its op left at default).
        ShadowEnvironment.addExternalDir("almacenamiento");
        // Leaving the all-files op at its default mode keeps that group ungranted, so the plugin
        // opens its settings screen.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);

        // Each of these six groups is answered by opening a settings screen for a result instead
        // of a runtime dialog.
        PlatformReply reply = call("requestPermissions", Arrays.asList(16, 22, 23, 24, 27, 34));
        String[] actions = {Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM};
        Intent[] opened = new Intent[actions.length];
        for (int i = 0; i < actions.length; i++) {
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            // The request codes run from 209 upward in the order the groups were asked, so code
            // minus 209 indexes the actions array. For example, code 211 gives index 2, the
            // overlay screen. The loop does not rely on the order in which the screens were
            // started.
            opened[started.requestCode - 209] = started.intent;
        }
        for (int i = 0; i < actions.length; i++) {
            assertEquals(actions[i], opened[i].getAction());
        }
        // The overlay screen carries the app's package URI, while the notification policy screen
        // carries no data at all.
        assertEquals("package:es.altelix.rodada_lab", opened[2].getDataString());
        assertNull(opened[4].getData());

        // Every screen returns RESULT_CANCELED, yet overlay ends as 1. The status is read again
        // after each return rather than taken from the result code.
        ShadowSettings.setCanDrawOverlays(true);
        for (Intent intent : opened) {
            // The reply stays open until the last of the six screens has returned.
            assertFalse(reply.done);
            shadow.receiveResult(intent, Activity.RESULT_CANCELED, null);
        }
        assertTrue(reply.done);
        Map results = (Map) reply.result;
        assertEquals(1, results.get(23));
        // Nothing granted battery optimization, so it still reads 0.
        assertEquals(0, results.get(16));
    }

    @Test
    public void rationaleFollowsTheActivityForDeclaredGroups() {
        packages.setShouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE", true);
        packages.setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        // The rationale answer follows the activity's flag for a declared group: phone is true,
        // while SMS has no flag set.
        assertEquals(true, call("shouldShowRequestPermissionRationale", 8).result);
        assertEquals(false, call("shouldShowRequestPermissionRationale", 13).result);
        // The camera flag is set, but undeclared groups always answer false.
        assertEquals("no manifest entry", false, call("shouldShowRequestPermissionRationale", 1).result);
    }

    @Test
    public void openAppSettingsOpensTheAppDetails() {
        // The intent is read from the application shadow rather than the activity shadow.
        assertEquals(true, call("openAppSettings", null).result);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:es.altelix.rodada_lab", intent.getDataString());
    }

    @Test
    public void checkServiceStatusAnswersTheLocationService() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        // Status 1 means the location service is on and 0 means it is off, and the answer is read
        // again on every call.
        assertEquals(1, call("checkServiceStatus", 3).result);
        shadowOf(locations).setLocationEnabled(false);
        assertEquals(0, call("checkServiceStatus", 3).result);
        // Groups that have no service behind them answer 2.
        assertEquals("no service behind the microphone", 2, call("checkServiceStatus", 7).result);
    }
}
