/*
 * Drives MainActivity's rodada/nativo channel through the activity's DartExecutor under
 * Robolectric and checks the app's audio and button handling against shadowed system services.
 * Each test gets a fresh, resumed activity from start. It changes host state through
 * ShadowAudioManager, the package manager or key events, then compares call answers and the events
 * the app sends back. The call helper waits for replies that may come from a worker thread and
 * fails on any error or not-implemented answer. Events sent to Dart are collected with dart.listen
 * on rodada/intent and rodada/teclas.
 */
package es.altelix.rodada_lab;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DartExecutor;
import unnamed.PlatformReply;

/** Audio routing and volume, music, buttons: sent from the Dart side of the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AudioButtonsTest {
    /**
     * Kept so tests can pause and resume the activity, which changes whether music playback brings
     * the app back and whether volume keys are consumed.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartExecutor dart;
    private AudioManager audio;
    /**
     * Shadow of audio, through which tests set music activity, playback configurations, output and
     * communication devices and focus answers.
     */
    private ShadowAudioManager host;

    @Before
    public void start() {
        // setup runs create, start and resume, so the activity is in front when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
        audio = activity.getSystemService(AudioManager.class);
        host = shadowOf(audio);
    }

    /** Sends a call on rodada/nativo and waits for its answer, which may come from a worker thread. */
    private Object call(String method, Object args) throws InterruptedException {
        // Calls.answered idles the main looper until the reply is done or 5 s pass; a reply still
        // missing then fails the done assertion below instead of hanging.
        PlatformReply reply = Calls.answered(dart.call("rodada/nativo", method, args));
        assertTrue(method + " answered", reply.done);
        assertNull(reply.errorCode);
        assertFalse(reply.notImplemented);
        return reply.result;
    }

    /**
     * Builds an AudioDeviceInfo with only its type set, which is all the device checks here look
     * at.
     */
    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void audioModesFollowTheHost() throws Exception {
        // The answers are the AudioManager mode constant after the call: 0 normal, 1 ringtone, 2
        // in call, 3 communication.
        audio.setMode(AudioManager.MODE_RINGTONE);
        assertEquals(1, call("modoAudio", null));
        // Never changed while ringing.
        assertEquals(1, call("modoComunicacion", true));
        audio.setMode(AudioManager.MODE_NORMAL);
        // From normal, modoComunicacion true switches the host into communication mode and answers
        // its code 3.
        assertEquals(3, call("modoComunicacion", true));
        assertEquals(3, audio.getMode());
        // false takes the host back to normal and answers 0.
        assertEquals(0, call("modoComunicacion", false));
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        assertEquals(0, call("modoNormal", null));
        // Only communication mode is reset.
        audio.setMode(AudioManager.MODE_IN_CALL);
        assertEquals(2, call("modoNormal", null));
    }

    @Test
    public void volumeIsSavedOnceAndRestored() throws Exception {
        // Stream 0, the voice-call stream, is at 2 before the first volumenMax, so 2 is the level
        // saved for restoring.
        audio.setStreamVolume(0, 2, 0);
        assertEquals(true, call("volumenMax", null));
        assertEquals(audio.getStreamMaxVolume(0), audio.getStreamVolume(0));
        // The second volumenMax runs with the stream at 1 but keeps the first saved level: the
        // restore brings back 2, not 1.
        audio.setStreamVolume(0, 1, 0);
        call("volumenMax", null);
        assertEquals(true, call("volumenRestaurar", null));
        assertEquals(2, audio.getStreamVolume(0));
        // Nothing is saved after a restore.
        audio.setStreamVolume(0, 4, 0);
        assertEquals(true, call("volumenRestaurar", null));
        assertEquals(4, audio.getStreamVolume(0));
    }

    @Test
    public void musicAndHeadphonesFollowTheHost() throws Exception {
        // musicaSuena mirrors the host's isMusicActive.
        assertEquals(false, call("musicaSuena", null));
        host.setIsMusicActive(true);
        assertEquals(true, call("musicaSuena", null));
        // musicaDeOtraApp looks at the content type of the active playbacks: speech alone answers
        // false, a movie stream answers true.
        host.setActivePlaybackConfigurationsFor(List.of(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()));
        assertEquals(false, call("musicaDeOtraApp", null));
        host.setActivePlaybackConfigurationsFor(List.of(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()));
        assertEquals(true, call("musicaDeOtraApp", null));
        // auriculares is true when any output device is a headset type; the built-in speaker alone
        // gives false, and a BLE headset added later through addOutputDevice is also seen.
        host.setOutputDevices(List.of(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER), device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)));
        assertEquals(true, call("auriculares", null));
        host.setOutputDevices(List.of(device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)));
        assertEquals(false, call("auriculares", null));
        host.addOutputDevice(device(AudioDeviceInfo.TYPE_BLE_HEADSET), false);
        assertEquals(true, call("auriculares", null));
    }

    @Test
    public void atenuarTakesAndReleasesFocus() throws Exception {
        // atenuar true asks for transient focus that lets other audio duck, and answers whether
        // the request was granted.
        assertEquals(true, call("atenuar", true));
        AudioFocusRequest pedida = host.getLastAudioFocusRequest().audioFocusRequest;
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, pedida.getFocusGain());
        // A repeated grant does not stack requests.
        assertEquals(true, call("atenuar", true));
        assertSame(pedida, host.getLastAudioFocusRequest().audioFocusRequest);
        assertEquals(true, call("atenuar", false));
        // atenuar false abandons the very request object that was granted, so the app keeps that
        // object between the two calls.
        assertSame(pedida, host.getLastAbandonedAudioFocusRequest());
        // A refused focus request answers false.
        host.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        assertEquals(false, call("atenuar", true));
        host.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    @Test
    public void microCascoAnswersStartVoiceScoCodes() throws Exception {
        // ShadowToneGenerator keeps its played tones in static state, so they are cleared before
        // counting.
        ShadowToneGenerator.reset();
        Map<String, Object> abrir = Map.of("abrir", true, "tope", 300, "pitido", false);
        // Closing when nothing is open answers 0.
        assertEquals(0, call("microCasco", false));
        // With no communication device available, opening answers -1.
        assertEquals(-1, call("microCasco", abrir));
        audio.setMode(AudioManager.MODE_IN_CALL);
        // During a call opening answers -2 even though no device is listed, so the call check
        // comes before the device check.
        assertEquals(-2, call("microCasco", abrir));
        audio.setMode(AudioManager.MODE_NORMAL);
        // With a SCO route the mic opens, beeping by default, and the answer is the time it took.
        host.setAvailableCommunicationDevices(List.of(device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)));
        // With a SCO device listed and only abrir given, the default beep plays once and the
        // answer is a duration in ms, here under 2500.
        int ms = (Integer) call("microCasco", Map.of("abrir", true));
        assertTrue("ms " + ms, ms >= 0 && ms < 2500);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        // A plain true while the mic is already open answers 0.
        assertEquals(0, call("microCasco", true));
        // Closing answers a non-negative number, clears the communication device and puts the mode
        // back to normal.
        assertTrue((Integer) call("microCasco", false) >= 0);
        assertNull(audio.getCommunicationDevice());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void pitidoAnswersAfterItsBeeps() throws Exception {
        ShadowToneGenerator.reset();
        // pitido answers only after its beeps: with veces 2 both tones are recorded by the time
        // the answer comes, each lasting 150 ms.
        assertEquals(true, call("pitido", Map.of("veces", 2, "tono", ToneGenerator.TONE_PROP_ACK)));
        List<ShadowToneGenerator.Tone> tonos = ShadowToneGenerator.getPlayedTones();
        assertEquals(2, tonos.size());
        assertEquals(ToneGenerator.TONE_PROP_ACK, tonos.get(1).type());
        assertEquals(Duration.ofMillis(150), tonos.get(1).duration());
        // A bare integer is the count: 3 more tones, 5 in total.
        assertEquals(true, call("pitido", 3));
        assertEquals(5, ShadowToneGenerator.getPlayedTones().size());
        // null plays one default TONE_PROP_BEEP, which is the sixth recorded tone.
        assertEquals(true, call("pitido", null));
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(5).type());
    }

    /**
     * Registers a launcher activity and a play-from-search handler for one fixed package, so that
     * spotifyInstalado and musica can resolve it.
     */
    private void installSpotify() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.spotify.music";
        info.activityInfo.name = "com.spotify.music.MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.spotify.music"), info);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH).setPackage("com.spotify.music"), info);
    }

    @Test
    public void spotifyInstaladoFollowsInstalledPackages() throws Exception {
        // spotifyInstalado is false until the package resolves.
        assertEquals(false, call("spotifyInstalado", null));
        installSpotify();
        assertEquals(true, call("spotifyInstalado", null));
    }

    @Test
    public void musicaPlaysFromSearchReportsTheStartAndComesBack() throws Exception {
        // Events the app sends to Dart on rodada/intent are collected in this list.
        List<Object> eventos = dart.listen("rodada/intent");
        assertEquals(true, call("musica", "rock urbano"));
        Intent pedido = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH, pedido.getAction());
        assertEquals("rock urbano", pedido.getStringExtra(SearchManager.QUERY));
        // The first search names no package, so any app that handles it may take it.
        assertNull(pedido.getPackage());
        // The music app is in front now; once it plays, Dart hears it and Rodada comes back.
        controller.pause();
        ShadowSettings.setCanDrawOverlays(true);
        // 600 ms of looper time with no music active sends nothing.
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        assertTrue(eventos.isEmpty());
        host.setIsMusicActive(true);
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        assertEquals(List.of("musica"), eventos);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no app to take the search the answer is false; Spotify is asked directly when installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call("musica", "jazz"));
        installSpotify();
        assertEquals(true, call("musica", "jazz"));
        assertEquals("com.spotify.music", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void mediaKeysReachTeclasOnlyBetweenStartAndStopButtons() throws Exception {
        // Key events the app forwards to Dart are collected here.
        List<Object> teclas = dart.listen("rodada/teclas");
        KeyEvent play = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        activity.dispatchKeyEvent(play);
        assertTrue(teclas.isEmpty());
        assertEquals(true, call("startButtons", null));
        assertTrue(activity.dispatchKeyEvent(play));
        // Each forwarded key is a map of code, action, repeat and name; 85 is
        // KEYCODE_MEDIA_PLAY_PAUSE and action 0 is ACTION_DOWN.
        assertEquals(List.of(Map.of("code", 85, "action", 0, "repeat", 0, "name", KeyEvent.keyCodeToString(85))), teclas);
        // A media button the system routes to the app's session arrives the same way.
        Object stub = ReflectionHelpers.getField(activity.mediaSession, "mCbStub");
        KeyEvent siguiente = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        ReflectionHelpers.callInstanceMethod(stub, "onMediaButtonFromController",
                ReflectionHelpers.ClassParameter.from(String.class, "com.android.bluetooth"),
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(int.class, 1002),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, siguiente)));
        // The session callback runs on the main looper, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // The second event: 87 is KEYCODE_MEDIA_NEXT and action 1 is ACTION_UP.
        assertEquals(Map.of("code", 87, "action", 1, "repeat", 0, "name", KeyEvent.keyCodeToString(87)), teclas.get(1));
        assertEquals(true, call("stopButtons", null));
        // stopButtons releases and clears the media session; keys after it are no longer
        // forwarded, so the list keeps its two events.
        assertNull(activity.mediaSession);
        activity.dispatchKeyEvent(play);
        assertEquals(2, teclas.size());
    }

    /**
     * Builds a BACK press from a named input device whose external flag is set by reflection; only
     * the external one counts as a remote button in the roadbook test.
     */
    private static KeyEvent backFrom(boolean externo) {
        InputDevice dispositivo = ShadowInputDevice.makeInputDeviceNamed(externo ? "casco" : "gpio-keys");
        ReflectionHelpers.setField(dispositivo, "mIsExternal", externo);
        KeyEvent evento = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(evento).setDevice(dispositivo);
        return evento;
    }

    @Test
    public void roadbookSendsExternalBackAndKeepsTheSessionPlaying() throws Exception {
        List<Object> teclas = dart.listen("rodada/teclas");
        KeyEvent externo = backFrom(true);
        KeyEvent propio = backFrom(false);
        // With botonesRoadbook true, BACK from an external device is forwarded and consumed; code
        // 4 is KEYCODE_BACK.
        assertEquals(true, call("botonesRoadbook", true));
        assertTrue(activity.dispatchKeyEvent(externo));
        assertEquals(1, teclas.size());
        assertEquals(4, ((Map) teclas.get(0)).get("code"));
        // BACK from the built-in device is not forwarded.
        activity.dispatchKeyEvent(propio);
        assertEquals(1, teclas.size());
        // Another app took the buttons: the keep-alive makes the session active again.
        activity.mediaSession.setActive(false);
        // The keep-alive runs on the main looper, and 5 s of looper time is enough for it to make
        // the session active again.
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertTrue(activity.mediaSession.isActive());
        // Turning roadbook off drops the session and stops forwarding.
        assertEquals(true, call("botonesRoadbook", false));
        assertNull(activity.mediaSession);
        activity.dispatchKeyEvent(externo);
        assertEquals(1, teclas.size());
    }

    @Test
    public void volumeKeysAreConsumedWhileRoadbookVolumenAndInFront() throws Exception {
        KeyEvent subir = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // The answer without roadbookVolumen is the baseline: false, so the key is not consumed.
        boolean normal = activity.dispatchKeyEvent(subir);
        assertFalse(normal);
        assertEquals(true, call("roadbookVolumen", true));
        assertTrue(activity.dispatchKeyEvent(subir));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // Consumption also needs the activity in front: while it is paused the key gets the
        // baseline answer.
        controller.pause();
        assertEquals(normal, activity.dispatchKeyEvent(subir));
        controller.resume();
        // A non-boolean argument still answers true but leaves volume keys unconsumed.
        assertEquals(true, call("roadbookVolumen", "si"));
        assertEquals(normal, activity.dispatchKeyEvent(subir));
    }
}
