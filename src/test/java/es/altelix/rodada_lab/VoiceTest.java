/*
 * Tests the rodada/voz channel and VozCascoActivity, the activity started by the voice-command
 * action. Each test gets a freshly set-up MainActivity and its DartExecutor. call() sends a voz
 * method, drains the main looper and returns the result. device() builds audio outputs with a
 * chosen type and name. press() launches VozCascoActivity and returns whatever it started. Whether
 * a press reaches Dart as a "botonVoz" event or is forwarded to another app depends on the last
 * botonVozActivo call and on whether MainActivity's engine is still alive.
 */
package es.altelix.rodada_lab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DartExecutor;
import unnamed.PlatformReply;

/** rodada/voz and the helmet voice button (VozCascoActivity). */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * VozCascoActivity is launched with this action, and when it forwards a press it starts an
     * intent with the same action.
     */
    static final String VOICE = "android.intent.action.VOICE_COMMAND";

    ActivityController<MainActivity> main;
    DartExecutor dart;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        dart = main.get().getFlutterEngine().getDartExecutor();
    }

    Object call(String method, Object args) {
        // Only done is asserted, so error replies still return their result field.
        PlatformReply r = dart.call("rodada/voz", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(method + " answered", r.done);
        return r.result;
    }

    static AudioDeviceInfo device(int type, String name) {
        AudioDeviceInfo d = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        // The builder sets only the type. The name is written into the device's inner port object
        // so that the device reports it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(d, "mPort"), "mName", name);
        return d;
    }

    @Test
    public void infoListsOutputsModeAndRouteAndSurvivesFailure() {
        AudioManager am = (AudioManager) main.get().getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager sam = shadowOf(am);
        AudioDeviceInfo sco = device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, "Casco");
        // Six outputs are set. The built-in speaker is missing from the expected list, and the
        // wired and USB headsets both come out as "cable".
        sam.setOutputDevices(Arrays.asList(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, "Altavoz"), sco,
                device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, "Casco"), device(AudioDeviceInfo.TYPE_WIRED_HEADSET, "Cable"),
                device(AudioDeviceInfo.TYPE_USB_HEADSET, "USB"), device(AudioDeviceInfo.TYPE_BLE_HEADSET, "LE")));
        sam.setAvailableCommunicationDevices(Arrays.asList(sco));
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The communication device is the SCO output, so comunicacion reads "sco".
        am.setCommunicationDevice(sco);
        Map<?, ?> info = (Map<?, ?>) call("info", null);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, info.get("modo"));
        assertEquals("sco", info.get("comunicacion"));
        StringBuilder salidas = new StringBuilder();
        for (Object o : (List<?>) info.get("salidas")) salidas.append(((Map<?, ?>) o).get("tipo")).append('=').append(((Map<?, ?>) o).get("nombre")).append(' ');
        assertEquals("sco=Casco a2dp=Casco cable=Cable cable=USB ble=LE ", salidas.toString());
        // A device the host cannot describe: the answer still has the three keys.
        AudioDeviceInfo broken = device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, "x");
        // Without its port the device cannot report a name.
        ReflectionHelpers.setField(broken, "mPort", null);
        sam.setOutputDevices(Arrays.asList(broken));
        info = (Map<?, ?>) call("info", null);
        // The key order is checked too, so the map keeps insertion order even when the device list
        // fails.
        assertEquals(Arrays.asList("salidas", "modo", "comunicacion"), Arrays.asList(info.keySet().toArray()));
        assertEquals(0, ((List<?>) info.get("salidas")).size());
    }

    static ResolveInfo app(String pkg, String cls) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = cls;
        return ri;
    }

    /** Presses the helmet voice button; returns the activity it started, if any. */
    Intent press() {
        // Only create() is run. The activity must handle the press and finish within create plus
        // one looper pass.
        ActivityController<VozCascoActivity> voz = Robolectric.buildActivity(VozCascoActivity.class, new Intent(VOICE)).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(voz.get().isFinishing());
        return shadowOf(voz.get()).getNextStartedActivity();
    }

    @Test
    public void voiceButtonGoesToDartWhenActiveElseToAnotherApp() {
        // Two apps answer the voice action, including this app's own VozCascoActivity. Forwarding
        // skips itself and starts the other app.
        shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(new Intent(VOICE),
                Arrays.asList(app(main.get().getPackageName(), VozCascoActivity.class.getName()), app("com.asistente", "com.asistente.Voz")));
        List<Object> events = dart.listen("rodada/intent");
        assertEquals(true, call("botonVozActivo", true));
        assertNull(press());
        // While active, a press sends "botonVoz" to Dart and starts nothing.
        assertEquals(Arrays.asList("botonVoz"), events);

        assertEquals(true, call("botonVozActivo", false));
        // Once inactive, the press is forwarded to the other app's activity with the same action.
        Intent started = press();
        assertEquals(VOICE, started.getAction());
        assertEquals("com.asistente", started.getComponent().getPackageName());
        assertEquals("com.asistente.Voz", started.getComponent().getClassName());

        // Active but no listener once the engine is gone.
        call("botonVozActivo", true);
        // After MainActivity is destroyed, a press goes to the other app even though the button
        // was set active, and no new event arrives.
        main.pause().stop().destroy();
        assertEquals("com.asistente", press().getComponent().getPackageName());
        assertEquals(1, events.size());
    }

    @Test
    public void abrirAsistentesOpensFirstExistingScreen() {
        shadowOf(main.get().getApplication()).checkActivities(true);
        // No settings screen resolves, so the answer is false.
        assertEquals(false, call("abrirAsistentes", null));
        shadowOf(main.get()).clearNextStartedActivities();
        shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS),
                app("com.android.settings", "com.android.settings.Voz"));
        shadowOf(main.get().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS),
                app("com.android.settings", "com.android.settings.Ajustes"));
        // Both screens now resolve; voice input settings is tried first and is the one started.
        assertEquals(true, call("abrirAsistentes", null));
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(main.get()).getNextStartedActivity().getAction());
    }
}
