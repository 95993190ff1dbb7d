/*
 * Exercises MainActivity's own start and the methods it serves on MainActivity.CANAL_NATIVO:
 * orientation, brightness and lock-screen window settings, device and battery info, settings
 * screens, incoming links and shared files, the Java crash report, and the warning shown when the
 * activity dies while a foreground job is marked running. start() builds the activity with an
 * optional launch intent and keeps the controller, so tests can later send new intents, change the
 * configuration or destroy it. call() sends a method as Dart would, drains the main looper so
 * posted work finishes, and fails unless the reply is a success. Effects are read back from
 * Robolectric shadows: window attributes, started activities, notifications, wake locks and shared
 * preferences.
 */
package es.altelix.rodada_lab;

import static es.altelix.rodada_lab.Calls.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.DartExecutor;
import unnamed.ForegroundService;
import unnamed.PlatformReply;

/**
 * The app's start and the calls of the main channel it serves itself: screen and window, device info,
 * settings screens, shared files and links, the crash report and the closed warning.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Kept so tests can drive the lifecycle afterwards through newIntent, configurationChange and
     * pause/stop/destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartExecutor dart;

    /**
     * A null intent gives a plain launch. The fields are reassigned on every call, so
     * closedWarning can start several activities in turn.
     */
    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
    }

    /** Calls rodada/nativo from the Dart side and gives the success value. */
    private Object call(String method, Object arguments) {
        // Replies may be posted to the main thread, so the looper is idled before done is checked.
        PlatformReply reply = dart.call(MainActivity.CANAL_NATIVO, method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(method, reply.done);
        assertFalse(method, reply.notImplemented);
        // A null error code is what marks success here, and the error message is put into the
        // failure text.
        assertNull(method + ": " + reply.errorMessage, reply.errorCode);
        return reply.result;
    }

    /**
     * Each call consumes one started intent, so consecutive calls read the screens in the order
     * they were opened.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenAndWindow() {
        start(null);
        assertEquals(true, call("giroPantalla", map("modo", "horizontal")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // The turn that follows keeps the running activity and engine: the manifest declares the change.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        // The same DartExecutor instance proves the engine was not rebuilt by the turn.
        assertSame(dart, controller.get().getFlutterEngine().getDartExecutor());
        assertEquals(true, call("pantallaEncendida", null));
        call("giroPantalla", map("modo", "otro"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        assertEquals(true, call("brilloVentana", 0.25));
        assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0f);
        // Only a double sets the level: an int gives the brightness back to the system.
        call("brilloVentana", 1);
        // An int argument clears the override back to -1, the window's "no override" value.
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(true, call("pantallaModo", map("sobreBloqueo", true, "mantener", true)));
        assertTrue(shadowOf(activity).getShowWhenLocked());
        // sobreBloqueo drives show-when-locked, and mantener drives window flag bit 128.
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        // mantener is left out of this map, and bit 128 is cleared anyway, so a missing key counts
        // as false.
        call("pantallaModo", map("sobreBloqueo", false));
        assertFalse(shadowOf(activity).getShowWhenLocked());
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
        assertEquals(true, call("encenderPantalla", map("segundos", 5)));
        // Right after the call the wake lock is held. Its five-second timeout is not exercised
        // here.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(activity.getSystemService(PowerManager.class)).setIsInteractive(false);
        assertEquals(false, call("pantallaEncendida", null));
        assertEquals(true, call("segundoPlano", null));
        // Checked directly because call() would fail the test on a not-implemented reply.
        assertTrue(dart.call(MainActivity.CANAL_NATIVO, "noExiste", null).notImplemented);
    }

    @Test
    public void deviceAndAppInfo() {
        // Set before start() so that the activity reads this manufacturer when the test calls it.
        ShadowBuild.setManufacturer("Xiaomi");
        start(null);
        Map<?, ?> info = (Map<?, ?>) call("infoMovil", null);
        assertEquals("Xiaomi", info.get("fabricante"));
        // The SDK value equals the API level this test runs under.
        assertEquals(35, info.get("sdk"));
        assertTrue(info.get("ramMb") instanceof Integer && info.get("sinRestriccion") instanceof Boolean);
        assertEquals(true, call("esXiaomi", null));
        // No battery broadcast has been sent yet, so there is nothing to report and the answer is
        // null.
        assertNull(call("bateriaRoadbook", null));
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50)
                .putExtra("temperature", 315).putExtra("plugged", 2));
        // Level 37 of scale 50 gives 37 × 100 / 50 = 74 percent. A temperature of 315 tenths gives
        // 31.5. Plugged 2 reads as charging.
        assertEquals(map("nivel", 74, "temp", 31.5, "cargando", true), call("bateriaRoadbook", null));
        Map<?, ?> traffic = (Map<?, ?>) call("traffic", null);
        assertTrue(traffic.get("rx") instanceof Long && traffic.get("tx") instanceof Long);
        assertEquals(false, call("lectorPantalla", null));
        AccessibilityManager accessibility = activity.getSystemService(AccessibilityManager.class);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        // The screen reader reads true once accessibility and touch exploration are both enabled.
        assertEquals(true, call("lectorPantalla", null));
        // The arguments are the package, pid 1234, the low-memory reason and status 9. Exactly one
        // exit is then reported, with an empty trace.
        shadowOf(activity.getSystemService(ActivityManager.class))
                .addApplicationExitInfo(activity.getPackageName(), 1234, ApplicationExitInfo.REASON_LOW_MEMORY, 9);
        List<?> exits = (List<?>) call("motivosCierre", null);
        assertEquals(1, exits.size());
        Map<?, ?> exit = (Map<?, ?>) exits.get(0);
        assertEquals(ApplicationExitInfo.REASON_LOW_MEMORY, exit.get("motivo"));
        assertEquals("", exit.get("traza"));
        assertTrue(call("estadoEmergencia", null) instanceof Map);
    }

    @Test
    public void settingsScreens() {
        start(null);
        String appUri = "package:" + activity.getPackageName();
        assertEquals(true, call("abrirInfoApp", null));
        Intent details = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(appUri, details.getDataString());
        assertTrue((details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(true, call("abrirInicioAutomatico", null));
        // Before checkActivities is enabled, any intent starts, so the first candidate, the MIUI
        // security center, is the one opened.
        assertEquals("com.miui.securitycenter", nextStarted().getComponent().getPackageName());
        assertEquals(true, call("pedirSuperponer", null));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        // Off a Xiaomi phone the MIUI screens don't exist: the first screen that starts wins,
        // and with none the answer is false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, none of the battery screens resolve, so every candidate fails
        // and the answer is false.
        assertEquals(false, call("abrirBateriaApp", null));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "AppDetails";
        // Registering only the app-details screen makes it the first candidate that starts for
        // abrirPermisosXiaomi.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(appUri)), settings);
        assertEquals(true, call("abrirPermisosXiaomi", null));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        assertEquals(true, call("pedirSuperponer", null));
        // puedeSuperponer reads the overlay setting on each call, so flipping it flips the answer.
        assertEquals(false, call("puedeSuperponer", null));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(true, call("puedeSuperponer", null));
    }

    @Test
    public void sharedFilesTextAndLinks() throws Exception {
        // The last path segment of the launch link becomes the pending action. It is handed out
        // once, and the next call gets null.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("rodada://rodada/sos")));
        assertEquals("sos", call("accionPendiente", null));
        assertNull(call("accionPendiente", null));
        // Collects every event sent on the intent channel while Dart is listening.
        List<Object> events = dart.listen(MainActivity.CANAL_INTENT);
        // Shared text arrives as "texto:" followed by the text.
        controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hola"));
        File route = new File(activity.getCacheDir(), "salida.gpx");
        Files.write(route.toPath(), "<gpx/>".getBytes(StandardCharsets.UTF_8));
        // A shared file is copied, and the event carries "archivo:" followed by the copy's path.
        controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(route)));
        File big = new File(activity.getCacheDir(), "grande.gpx");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // One byte over 10 MiB; this file produces no event.
            file.setLength(10L * 1024 * 1024 + 1);
        }
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(big)));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("rodada://rodada/otra")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        assertEquals("texto:hola", events.get(0));
        String copy = (String) events.get(1);
        assertTrue(copy, copy.startsWith("archivo:"));
        // substring(8) strips the eight-character "archivo:" prefix to get the copy's path.
        assertEquals("<gpx/>", new String(Files.readAllBytes(new File(copy.substring(8)).toPath()), StandardCharsets.UTF_8));
        assertNull(call("accionPendiente", null));
        // Without a listener the next action waits for accionPendiente.
        dart.cancel(MainActivity.CANAL_INTENT);
        // With the listener cancelled, the link's segment is stored instead and returned by the
        // next accionPendiente.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("rodada://rodada/parada")));
        assertEquals("parada", call("accionPendiente", null));
    }

    @Test
    public void crashReport() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before start() so that the activity's own handler finds this one and passes
        // crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            start(null);
            // No crash has been recorded yet, so the report is null.
            assertNull(call("falloJava", null));
            IllegalStateException crash = new IllegalStateException("fallo en la caída");
            // By now the default handler is the one the activity installed, and calling it
            // directly records the report without killing the test.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("grabador"), crash);
            // The crash was also handed on, unchanged, to the handler that was in place before.
            assertEquals(List.of(crash), handedOn);
            String report = (String) call("falloJava", null);
            assertTrue(report, report.contains("grabador") && report.contains("IllegalStateException: fallo en la caída"));
            // The report is given out only once.
            assertNull(call("falloJava", null));
        } finally {
            // Restores the global handler so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /**
     * Destroys the current activity and returns the notification posted with a null tag and id
     * 7703. cancelAll clears it, so the next round starts from nothing.
     */
    private Notification destroyAndGetWarning() {
        controller.pause().stop().destroy();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification warning = shadowOf(manager).getNotification(null, 7703);
        manager.cancelAll();
        return warning;
    }

    @Test
    public void closedWarning() {
        start(null);
        // With no running flag stored in the preferences, destroying the activity posts no
        // warning.
        assertNull(destroyAndGetWarning());

        start(null);
        Context app = activity.getApplicationContext();
        // The flag is stored in the shared preferences file under the "flutter." prefix. Setting
        // it true makes the next destroy post the warning.
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit().putBoolean("flutter.fgs_en_marcha", true).commit();
        Notification warning = destroyAndGetWarning();
        assertNotNull(warning);
        assertEquals("rodada_cierre", warning.getChannelId());
        assertEquals("Rodada se ha cerrado", warning.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((warning.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Posting the warning also removes the flag, so it fires once per run.
        assertFalse(app.getSharedPreferences("FlutterSharedPreferences", 0).contains("flutter.fgs_en_marcha"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The spoken text is checked only after the speech engine reports a successful init.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("Rodada se ha cerrado"));

        // The flag was removed above, so in this round only the created ForegroundService leads to
        // the warning.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
        try {
            start(null);
            assertNotNull(destroyAndGetWarning());
            // Destroying the activity also stops that service, which shows up as the next stopped
            // service.
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            assertEquals(ForegroundService.class.getName(), stopped.getComponent().getClassName());
        } finally {
            // Destroys the service even if an assertion fails.
            service.destroy();
        }
    }
}
