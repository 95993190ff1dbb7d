/*
 * Hosts the Flutter UI and bridges it to Android services. configureFlutterEngine registers the
 * method and event channels, and cleanUpFlutterEngine unregisters them and clears the static hooks
 * and event sinks. Launch and new intents are reduced by parseIntentPayload to a tagged string,
 * which reaches Dart live through the intent sink or later through the stored pending action.
 * Media and external key presses pass through the media session and the key overrides to the key
 * sink as small maps. handleMethodCall serves named calls for audio, calls, SMS, battery, screen
 * and settings, sharing the foreground, roadbook, volume and wake-lock fields with the lifecycle
 * methods.
 */
package es.altelix.rodada_lab;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import unnamed.PhoneCallHelper;
import unnamed.AudioFolderHelper;
import unnamed.TtsInitListener;
import unnamed.MethodCall;
import unnamed.CallMonitorTask;
import unnamed.FlutterActivity;
import unnamed.ButtonsRunnable;
import unnamed.SmsSentReceiver;
import unnamed.MusicHelper;
import unnamed.ReceiverState;
import unnamed.CallbackTask;
import unnamed.PartCounter;
import unnamed.NotificationCompat;
import unnamed.EventSink;
import unnamed.ReceiverHolder;
import unnamed.ReceiverCompat;
import unnamed.BeepTask;
import unnamed.BigTextStyle;
import unnamed.ForegroundService;
import unnamed.BrightnessTask;
import unnamed.MethodResult;
import unnamed.NotificationBuilder;
import unnamed.DeferredReply;
import unnamed.PlaybackCallback;
import unnamed.ContactCallback;
import unnamed.FileUriProvider;
import unnamed.GallerySaveTask;
import unnamed.HeadsetMicTask;
import unnamed.CrashHandler;
import unnamed.VoiceCallUtils;
import unnamed.MediaCallback;
import unnamed.FlutterEngine;
import unnamed.FlutterMethodChannel;
import unnamed.EventChannel;
import unnamed.ChannelMethodHandler;
import unnamed.SinkHandler;
import unnamed.BinaryMessenger;
import unnamed.CarMemory;
import unnamed.GlobalState;

public final class MainActivity extends FlutterActivity {
    public static final int STABLE;
    // Channel names shared with the Dart side.
    public static final String CANAL_NATIVO = "rodada/nativo";
    public static final String CANAL_COCHE = "rodada/coche";
    public static final String CANAL_MENSAJES = "rodada/mensajes";
    public static final String CANAL_VOZ = "rodada/voz";
    public static final String CANAL_TECLAS = "rodada/teclas";
    public static final String CANAL_INTENT = "rodada/intent";
    public static final String CANAL_MENSAJES_EVENTOS = "rodada/mensajes/eventos";
    /**
     * Non-null only between startMediaSession and stopMediaSession; onKeyDown treats its presence
     * as the switch that decides whether media keys go to Dart or to the default handling.
     */
    public MediaSession mediaSession;
    /**
     * Target for key maps built by sendKeyEvent; it is cleared in cleanUpFlutterEngine, and while
     * it is null every key event that would be forwarded is silently dropped.
     */
    public EventSink keySink;
    /**
     * Live target for parsed intent payloads; while it is null, onNewIntent stores the payload in
     * pendingAction instead of sending it.
     */
    public EventSink intentSink;
    /**
     * Holds a single payload only: a later intent overwrites an earlier undelivered one, and the
     * "accionPendiente" call hands it to Dart once and then clears it.
     */
    public String pendingAction;
    /**
     * Latest lock taken by "encenderPantalla"; a held previous lock is released before a new one
     * replaces it, so at most one of these locks is held at a time.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * True between onResume and onPause; volatile because it is read by code that may run off the
     * main thread, such as the overlay relaunch checks and the volume-key handling.
     */
    public volatile boolean inForeground;
    /**
     * Set by "startButtons" and cleared by "stopButtons"; together with roadbookMode it decides
     * whether the media session may be stopped, since the session is only torn down when both
     * flags are false.
     */
    public boolean buttonsActive;
    /**
     * Enables forwarding of the back key from external input devices in dispatchKeyEvent; changed
     * only by the "botonesRoadbook" call.
     */
    public boolean roadbookMode;
    /**
     * When true while the activity is in the foreground, volume-up and volume-down key events are
     * reported as consumed by dispatchKeyEvent.
     */
    public volatile boolean roadbookVolume;
    /**
     * -1 means no volume is saved; raiseVolumeToMax stores the voice-call stream level here only
     * on its first call, and "volumenRestaurar" writes it back and resets it to -1.
     */
    public int savedVolume = -1;
    /**
     * Posted on handler by "botonesRoadbook"; its callbacks are removed on each such call so
     * repeated toggles never leave two posts queued.
     */
    public final ButtonsRunnable buttonsRunnable = new ButtonsRunnable(2, this);
    public final Handler handler = new Handler(Looper.getMainLooper());

    static {
        STABLE = 0;
    }

    /**
     * Builds a four-entry map from the event; for example a back-key press gives code 4, action 0
     * (key down), repeat 0 and name "KEYCODE_BACK", and the matching release arrives as a second
     * map with action 1.
     */
    public final void sendKeyEvent(KeyEvent event) {
        EventSink eventSink = this.keySink;
        if (eventSink == null) {
            return;
        }
        eventSink.success(MapsKt.mapOf(new Pair<>("code", Integer.valueOf(event.getKeyCode())), new Pair<>("action", Integer.valueOf(event.getAction())), new Pair<>("repeat", Integer.valueOf(event.getRepeatCount())), new Pair<>("name", KeyEvent.keyCodeToString(event.getKeyCode()))));
    }

    /**
     * Idempotent: a second call while a session exists does nothing, so "startButtons" and
     * "botonesRoadbook" can both call it without creating two sessions.
     */
    public final void startMediaSession() {
        if (this.mediaSession != null) {
            return;
        }
        MediaSession session = new MediaSession(this, "RodadaLab");
        session.setCallback(new MediaCallback(this));
        // The session is activated in the playing state (3) at position 0 and speed 1, so it
        // presents itself as an active player able to receive media button events; the action mask
        // is passed as given.
        session.setPlaybackState(new PlaybackState.Builder().setActions(567L).setState(3, 0L, 1.0f).build());
        session.setActive(true);
        this.mediaSession = session;
    }

    /**
     * Deactivates before releasing and then drops the reference so a later startMediaSession
     * builds a fresh session; with no session present only the null assignment has any effect.
     */
    public final void stopMediaSession() {
        MediaSession mediaSession = this.mediaSession;
        if (mediaSession != null) {
            mediaSession.setActive(false);
        }
        MediaSession mediaSession2 = this.mediaSession;
        if (mediaSession2 != null) {
            mediaSession2.release();
        }
        this.mediaSession = null;
    }

    /**
     * Returns "archivo:<path>" for a shared stream or a viewed content/file URI, "texto:<text>"
     * for shared non-blank text, a bare shortcut name for the rodada scheme, and null for
     * everything else, including a null intent.
     */
    public final String parseIntentPayload(Intent intent) {
        if (intent == null) {
            return null;
        }
        String result;
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
            String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
            // From API 33 the typed overload of getParcelableExtra is used; older releases only
            // offer the untyped form, whose result is cast.
            Uri sharedStream = Build.VERSION.SDK_INT >= 33 ? (Uri) intent.getParcelableExtra("android.intent.extra.STREAM", Uri.class) : (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
            // A shared stream takes precedence over shared text: if both are present and copying
            // the stream fails, the result is null even though text was available.
            if (sharedStream != null) {
                String path = copyUriToCache(sharedStream);
                if (path != null) {
                    result = new StringBuilder().append("archivo:").append(path).toString();
                } else {
                    result = null;
                }
                return result;
            }
            // Blank text such as "   " counts as no payload, so nothing is delivered to Dart.
            if (sharedText == null || StringsKt.isBlank(sharedText)) {
                return null;
            }
            return "texto:" + sharedText;
        }
        // Non-SEND intents need a data URI; a launch from the home screen has none and yields null
        // here.
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        // VIEW is honoured only for content and file URIs; a VIEW with any other scheme falls
        // through to the rodada scheme check and yields null unless the scheme is rodada.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW") && (Intrinsics.areEqual(data.getScheme(), "content") || Intrinsics.areEqual(data.getScheme(), "file"))) {
            String path2 = copyUriToCache(data);
            if (path2 != null) {
                result = new StringBuilder().append("archivo:").append(path2).toString();
            } else {
                result = null;
            }
            return result;
        } else if (!Intrinsics.areEqual(data.getScheme(), "rodada")) {
            return null;
        } else {
            String lastPathSegment = data.getLastPathSegment();
            String result2 = null;
            if (lastPathSegment == null) {
                return null;
            }
            String host = lastPathSegment;
            // Only these six shortcut names are passed on; any other segment, including a
            // different letter case, yields null.
            if (CollectionsKt.listOf("repostar", "parada", "control", "sos", "voz", "ayudaCoche").contains(host)) {
                result2 = host;
            }
            return result2;
        }
    }

    // Copies the shared content into the cache; gives up (null) past 10 MB or on any error.
    public final String copyUriToCache(Uri uri) {
        // The copy goes to a new cache file named with the current time in milliseconds and the
        // .ruta extension; on success its absolute path is returned for the "archivo:" payload.
        try {
            File dest = new File(getCacheDir(), "recibido_" + System.currentTimeMillis() + ".ruta");
            InputStream input = getContentResolver().openInputStream(uri);
            // A resolver that cannot open the URI returns null here, which is passed back as no
            // payload.
            if (input == null) {
                return null;
            }
            boolean tooLarge = false;
            try {
                FileOutputStream output = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[65536];
                    long total = 0L;
                    while (true) {
                        // Reads in 64 KiB chunks until end of stream, signalled by a negative
                        // count.
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        // The running total is checked before the chunk is written, so the chunk
                        // that crosses the limit is never written; exactly 10485760 bytes pass,
                        // which is 160 full chunks, and any further byte trips the limit.
                        total += read;
                        if (total > 10485760L) {
                            tooLarge = true;
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } catch (Throwable th) {
                    // Closes the output while keeping the original throwable primary, then
                    // rethrows it to the outer handlers, which end in the null return.
                    CloseableKt.closeFinally(output, th);
                    throw th;
                }
                output.close();
            } catch (Throwable th2) {
                // Same close-and-rethrow handling for the input stream; any error from reading,
                // writing or closing ends in the catch below and the method returns null.
                CloseableKt.closeFinally(input, th2);
                throw th2;
            }
            input.close();
            if (tooLarge) {
                return null;
            }
            return dest.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Brings this activity forward only when it is not already in the foreground and the
     * draw-over-other-apps permission is granted; a failure to start the activity is ignored.
     */
    public final void showOverlayPrompt() {
        if (!this.inForeground && Settings.canDrawOverlays(this)) {
            try {
                startActivity(new Intent(this, MainActivity.class).addFlags(268566528));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs inside super.onCreate, so the channels exist before onCreate reads the launch intent.
     * The car channel is also where the car screen sends its calls to Dart.
     */
    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Every channel below gets its own handler object, and the integer passed to
        // ChannelMethodHandler and SinkHandler selects distinct instances per channel.
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        new FlutterMethodChannel(messenger, CANAL_NATIVO).setMethodCallHandler(new ChannelMethodHandler(this, 1));
        FlutterMethodChannel coche = new FlutterMethodChannel(messenger, CANAL_COCHE);
        coche.setMethodCallHandler(new ChannelMethodHandler(this, 0));
        // The car channel is also kept in a static field so code without a reference to this
        // activity can reach Dart; cleanUpFlutterEngine sets it back to null.
        GlobalState.carChannel = coche;
        CarMemory.follow(this);
        new FlutterMethodChannel(messenger, CANAL_MENSAJES).setMethodCallHandler(new ChannelMethodHandler(this, 2));
        // The voice channel is handled inline, passing the application context plus this activity
        // to VoiceCallUtils for each call.
        new FlutterMethodChannel(messenger, CANAL_VOZ).setMethodCallHandler((call, result) -> VoiceCallUtils.handleCall(getApplicationContext(), this, call, result));
        new EventChannel(messenger, CANAL_TECLAS).setStreamHandler(new SinkHandler(this, 0));
        new EventChannel(messenger, CANAL_INTENT).setStreamHandler(new SinkHandler(this, 1));
        new EventChannel(messenger, CANAL_MENSAJES_EVENTOS).setStreamHandler(new SinkHandler(this, 2));
        // Static listener installed alongside the channels and cleared again in
        // cleanUpFlutterEngine.
        VoiceCallUtils.callStateListener = new PlaybackCallback(this, 0);
    }

    /**
     * Undoes configureFlutterEngine: each channel name gets a null handler on the messenger, which
     * unregisters it, so no further Dart messages reach handlers bound to this activity.
     */
    @Override
    public final void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        for (String canal : new String[]{CANAL_NATIVO, CANAL_COCHE, CANAL_MENSAJES, CANAL_VOZ, CANAL_TECLAS, CANAL_INTENT, CANAL_MENSAJES_EVENTOS}) {
            messenger.setMessageHandler(canal, null);
        }
        // Static hooks are cleared so no static field keeps pointing at this activity or its
        // channels after the engine is detached; the sinks are cleared so later intents fall back
        // to pendingAction and key events are dropped.
        GlobalState.carChannel = null;
        VoiceCallUtils.callStateListener = null;
        MensajesRodada.replyNotifier = null;
        this.keySink = null;
        this.intentSink = null;
        super.cleanUpFlutterEngine(flutterEngine);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because it sets up the engine and its channels; the launch
        // intent is then parsed into pendingAction for Dart to fetch with "accionPendiente".
        super.onCreate(savedInstanceState);
        this.pendingAction = parseIntentPayload(getIntent());
        // The crash handler is installed only once per process: when the activity is recreated,
        // the current default is already a CrashHandler and is left in place instead of being
        // wrapped again.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof CrashHandler) {
            return;
        }
        // The new handler receives the previous default so it can chain to it; it writes to
        // fallo_java.txt, the same file that the "falloJava" call reads and deletes.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new File(getFilesDir(), "fallo_java.txt"), previous));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A null payload is ignored, so an irrelevant new intent never erases an undelivered
        // pendingAction.
        super.onNewIntent(intent);
        String action = parseIntentPayload(intent);
        if (action == null) {
            return;
        }
        EventSink sink = this.intentSink;
        // Delivered immediately when Dart is listening on the intent channel, otherwise kept for
        // the next "accionPendiente" call.
        if (sink != null) {
            sink.success(action);
        } else {
            this.pendingAction = action;
        }
    }

    /**
     * Media-session keys are forwarded to Dart and consumed only while a media session exists;
     * without one, or for other keys, the default handling runs.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.mediaSession != null && KeyEvent.isMediaSessionKey(keyCode)) {
            sendKeyEvent(event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In roadbook mode the back key (4) from an external device is sent to Dart and consumed for
     * both press and release; the built-in back key and events without a device still reach the
     * default handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        KeyEvent keyEvent = event;
        if (this.roadbookMode && keyEvent.getKeyCode() == 4) {
            boolean externo = false;
            InputDevice dispositivo = event.getDevice();
            if (dispositivo != null) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // From API 29 the device reports directly whether it is external; a virtual
                    // device on older releases is never treated as external.
                    externo = dispositivo.isExternal();
                } else if (!dispositivo.isVirtual()) {
                    // Before API 29, any real device other than the built-in gpio/qpnp keys counts as external.
                    String nombre = dispositivo.getName();
                    if (nombre == null || !StringsKt.contains(nombre, "gpio", true)) {
                        String nombre2 = dispositivo.getName();
                        if (nombre2 == null || !StringsKt.contains(nombre2, "qpnp", true)) {
                            externo = true;
                        }
                    }
                }
            }
            if (externo) {
                sendKeyEvent(keyEvent);
                return true;
            }
        }
        // Volume keys (24 up, 25 down) are still passed to super; only the reported result changes
        // to true when volume-key handling is enabled and the activity is in the foreground.
        boolean consumido = super.dispatchKeyEvent(keyEvent);
        return (this.roadbookVolume && this.inForeground && (keyEvent.getKeyCode() == 24 || keyEvent.getKeyCode() == 25)) ? true : consumido;
    }

    /**
     * The foreground flag is set after super.onResume and cleared before super.onPause, so it is
     * false as early as possible when the activity leaves the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.inForeground = true;
    }

    @Override
    public final void onPause() {
        this.inForeground = false;
        super.onPause();
    }

    /**
     * The callback is taken and cleared before any report, so a repeated or late result for the
     * same request finds no callback and replies nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 7331 is answered here; the pending callback lives in AudioFolderHelper.
        if (requestCode != 7331) {
            return;
        }
        Handler mainHandler = AudioFolderHelper.mainHandler;
        Context applicationContext = getApplicationContext();
        // Granted only for RESULT_OK (-1); a cancelled picker or a missing URI falls through to
        // reporting false.
        boolean concedido = resultCode == -1;
        DeferredReply callback = AudioFolderHelper.callback;
        if (callback == null) {
            return;
        }
        Uri uri = null;
        AudioFolderHelper.callback = null;
        if (data != null) {
            uri = data.getData();
        }
        if (concedido && uri != null) {
            // The URI string is decoded first so encoded characters match the folder name; for
            // example "%20" becomes a space before the contains check, and any other folder is
            // refused with false.
            String decoded = Uri.decode(uri.toString());
            if (StringsKt.contains(decoded, "WhatsApp Voice Notes", false)) {
                try {
                    // Takes a persistable read grant (flag 1) so access to the chosen folder
                    // survives restarts; if the system refuses, false is reported instead of true.
                    applicationContext.getContentResolver().takePersistableUriPermission(uri, 1);
                    callback.report(Boolean.TRUE);
                    return;
                } catch (Exception e) {
                    callback.report(Boolean.FALSE);
                    return;
                }
            }
        }
        callback.report(Boolean.FALSE);
    }

    /**
     * The media session is always released, but the closure handling is skipped when the activity
     * is only being recreated for a configuration change such as rotation.
     */
    @Override
    public final void onDestroy() {
        stopMediaSession();
        if (!isChangingConfigurations()) {
            try {
                // FlutterSharedPreferences is the store written by the Dart shared_preferences
                // plugin, whose keys carry the "flutter." prefix.
                SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", 0);
                boolean fgsEnMarcha = false;
                try {
                    // A read failure, for example a value stored under another type, is treated as
                    // false rather than aborting onDestroy.
                    fgsEnMarcha = prefs.getBoolean("flutter.fgs_en_marcha", false);
                } catch (Exception e) {
                }
                boolean servicioActivo = false;
                try {
                    servicioActivo = ForegroundService.isRunning();
                } catch (Throwable th) {
                }
                // Acts when either the stored flag or the live service check says the service is
                // running; the flag is removed so the warning is not triggered again by a stale
                // value.
                if (fgsEnMarcha || servicioActivo) {
                    prefs.edit().remove("flutter.fgs_en_marcha").apply();
                    if (servicioActivo) {
                        try {
                            Context applicationContext = getApplicationContext();
                            ForegroundService.stop(applicationContext);
                        } catch (Throwable th2) {
                        }
                    }
                    // The warning is shown in both cases, even when only the stored flag was set
                    // and no service needed stopping.
                    Context applicationContext2 = getApplicationContext();
                    showClosedNotification(applicationContext2);
                }
            } catch (Throwable th3) {
            }
        }
        super.onDestroy();
    }

    // Posts the "app closed" notification and starts a TextToSpeech instance for a spoken warning.
    public static void showClosedNotification(Context context) {
        // The notification and the spoken warning are in separate try blocks, so a failure in one
        // does not prevent the other.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager nm = context.getSystemService(NotificationManager.class);
                // The channel is created only if missing and only on API 26+, where channels
                // exist; importance 4 is the high level.
                if (nm != null && nm.getNotificationChannel("rodada_cierre") == null) {
                    NotificationChannel canal = new NotificationChannel("rodada_cierre", "Rodada cerrada", 4);
                    canal.setDescription("Aviso si Rodada se cierra con una rodada o una grabación en marcha");
                    nm.createNotificationChannel(canal);
                }
            }
            // Request code 7703 is also the notification id, so a repeated warning replaces the
            // earlier one instead of stacking, and FLAG_UPDATE_CURRENT refreshes the reopening
            // intent.
            PendingIntent saltar = PendingIntent.getActivity(context, 7703, new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationBuilder builder = new NotificationBuilder(context, "rodada_cierre");
            builder.notification.icon = R.drawable.ic_aviso;
            builder.priority = 1;
            builder.contentTitle = NotificationBuilder.limitText("Rodada se ha cerrado");
            builder.contentText = NotificationBuilder.limitText("Ya no se graba la ruta ni se detectan caídas. Toca para volver a abrirla.");
            BigTextStyle style = new BigTextStyle(0);
            style.bigText = NotificationBuilder.limitText("Ya no se graba la ruta ni se detectan caídas. Toca para volver a abrirla.");
            builder.setStyle(style);
            builder.contentIntent = saltar;
            builder.setFlag(16, true);
            Notification aviso = builder.build();
            new NotificationCompat(context).notify(null, 7703, aviso);
        } catch (Exception e) {
        }
        try {
            // The holder is created before the engine so the listener can reach the TextToSpeech
            // instance through it once initialisation completes; the instance is stored after
            // construction.
            ReceiverHolder voz = new ReceiverHolder();
            TtsInitListener listener = new TtsInitListener(2, voz);
            voz.value = new TextToSpeech(context, listener);
        } catch (Throwable th) {
        }
    }

    /**
     * Dispatches on the method name by hashCode and then confirms with equals, so a different name
     * with the same hash still falls through to notImplemented; every throwable, checked or not,
     * is rethrown unchanged through sneakyThrow.
     */
    public static void handleMethodCall(MainActivity activity, MethodCall call, MethodResult result) {
        try {
            String method = call.method;
            if (method != null) {
                switch (method.hashCode()) {
                    case -2138617194:
                        if (method.equals("giroPantalla")) {
                            // Missing or unknown modes keep 10 (full sensor rotation); "vertical"
                            // gives 7 (sensor portrait), "horizontal" gives 6 (sensor landscape)
                            // and "sistema" gives -1 (unspecified, the system default).
                            String modo = (String) call.argument("modo");
                            int orientacion = 10;
                            if (modo != null) {
                                switch (modo.hashCode()) {
                                    case -1984141450:
                                        if (modo.equals("vertical")) {
                                            orientacion = 7;
                                            break;
                                        }
                                        break;
                                    case 1387629604:
                                        if (modo.equals("horizontal")) {
                                            orientacion = 6;
                                            break;
                                        }
                                        break;
                                    case 2099530274:
                                        if (modo.equals("sistema")) {
                                            orientacion = -1;
                                            break;
                                        }
                                        break;
                                }
                            }
                            activity.setRequestedOrientation(orientacion);
                            result.success(true);
                            return;
                        }
                        break;
                    case -2094797815:
                        if (method.equals("llamarDirecto")) {
                            // A missing number is passed as an empty string, leaving
                            // VoiceCallUtils to decide the reply.
                            String numero = (String) call.argument("numero");
                            result.success(VoiceCallUtils.callNumber(activity, numero != null ? numero : ""));
                            return;
                        }
                        break;
                    case -1783325891:
                        if (method.equals("botonesRoadbook")) {
                            // Only a Boolean argument counts; anything else, including null,
                            // disables roadbook mode.
                            Object arguments2 = call.arguments;
                            Boolean valorGeneral = arguments2 instanceof Boolean ? (Boolean) arguments2 : null;
                            boolean activo = valorGeneral != null ? valorGeneral.booleanValue() : false;
                            activity.roadbookMode = activo;
                            Handler handler = activity.handler;
                            ButtonsRunnable runnable = activity.buttonsRunnable;
                            // Pending runs of the runnable are removed first, so toggling on twice
                            // posts it only once and toggling off stops any queued run.
                            handler.removeCallbacks(runnable);
                            if (activo) {
                                activity.startMediaSession();
                                handler.post(runnable);
                            } else if (!activity.buttonsActive) {
                                activity.stopMediaSession();
                            }
                            result.success(true);
                            return;
                        }
                        break;
                    case -1763084759:
                        if (method.equals("modoAudio")) {
                            // Returns the current audio mode; a failure also yields 0, which reads
                            // the same as normal mode.
                            Context applicationContext2 = activity.getApplicationContext();
                            int modo2 = 0;
                            try {
                                Object systemService = applicationContext2.getSystemService("audio");
                                modo2 = ((AudioManager) systemService).getMode();
                            } catch (Exception e) {
                            }
                            result.success(Integer.valueOf(modo2));
                            return;
                        }
                        break;
                    case -1676359719:
                        // Replies true only when startActivity did not throw; it cannot tell
                        // whether the user actually changed anything.
                        if (method.equals("abrirInfoApp")) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                            boolean abierto = false;
                            try {
                                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                abierto = true;
                            } catch (Exception e2) {
                            }
                            result.success(Boolean.valueOf(abierto));
                            return;
                        }
                        break;
                    case -1551828944:
                        if (method.equals("volumenMax")) {
                            result.success(Boolean.valueOf(activity.raiseVolumeToMax()));
                            return;
                        }
                        break;
                    case -1524457117:
                        // Tries the vendor autostart screen first and the app details page second;
                        // the first one that starts wins, and false is returned only if both
                        // throw.
                        if (method.equals("abrirInicioAutomatico")) {
                            List<Intent> listOf = CollectionsKt.listOf(new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")), new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                            boolean abierto = false;
                            for (Intent posible : listOf) {
                                try {
                                    activity.startActivity(posible.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    abierto = true;
                                    break;
                                } catch (Exception e3) {
                                }
                            }
                            result.success(Boolean.valueOf(abierto));
                            return;
                        }
                        break;
                    case -1500782525:
                        if (method.equals("bateriaRoadbook")) {
                            // A null receiver only returns the last sticky battery broadcast
                            // without registering anything; a null intent is answered with null.
                            Intent bateria = activity.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                            if (bateria == null) {
                                result.success(null);
                                return;
                            }
                            int nivelBruto = bateria.getIntExtra("level", -1);
                            int escala = bateria.getIntExtra("scale", 100);
                            int tempBruta = bateria.getIntExtra("temperature", Integer.MIN_VALUE);
                            boolean cargando = bateria.getIntExtra("plugged", 0) != 0;
                            // The level is scaled to percent, for example level 45 on scale 50
                            // gives 90, and a missing level or a non-positive scale gives -1;
                            // temperature arrives in tenths of a degree Celsius, so 287 becomes
                            // 28.7, and a missing value becomes -100.0.
                            result.success(MapsKt.mapOf(new Pair<>("nivel", Integer.valueOf((nivelBruto < 0 || escala <= 0) ? -1 : (nivelBruto * 100) / escala)), new Pair<>("temp", Double.valueOf(tempBruta == Integer.MIN_VALUE ? -100.0d : tempBruta / 10.0d)), new Pair<>("cargando", Boolean.valueOf(cargando))));
                            return;
                        }
                        break;
                    case -1354850984:
                        // Hanging up is delegated to PhoneCallHelper with the application context,
                        // and its return value is passed straight back to Dart.
                        if (method.equals("colgar")) {
                            Handler mainHandler = PhoneCallHelper.mainHandler;
                            Context applicationContext3 = activity.getApplicationContext();
                            result.success(PhoneCallHelper.hangUp(applicationContext3));
                            return;
                        }
                        break;
                    case -1327717812:
                        // The number, or an empty string, is handed with a ContactCallback bound
                        // to this activity to PhoneCallHelper, whose return value becomes the
                        // reply.
                        if (method.equals("llamarContacto")) {
                            Handler mainHandler = PhoneCallHelper.mainHandler;
                            String numero = (String) call.argument("numero");
                            result.success(PhoneCallHelper.monitorCallState(activity, numero != null ? numero : "", new ContactCallback(activity, 1)));
                            return;
                        }
                        break;
                    case -1067310595:
                        // Byte counters for this app's uid since boot; TrafficStats reports -1
                        // where per-uid statistics are unsupported, and that value is passed
                        // through unchanged.
                        if (method.equals("traffic")) {
                            int uid = android.os.Process.myUid();
                            result.success(MapsKt.mapOf(new Pair<>("rx", Long.valueOf(TrafficStats.getUidRxBytes(uid))), new Pair<>("tx", Long.valueOf(TrafficStats.getUidTxBytes(uid)))));
                            return;
                        }
                        break;
                    case -1062807844:
                        // A non-string argument becomes an empty request; two callback objects
                        // bound to this activity are passed along with it.
                        if (method.equals("musica")) {
                            Handler mainHandler = MusicHelper.mainHandler;
                            Object arguments = call.arguments;
                            String peticion = arguments instanceof String ? (String) arguments : null;
                            result.success(MusicHelper.startMusic(activity, peticion != null ? peticion : "", new PlaybackCallback(activity, 0), new ContactCallback(activity, 0)));
                            return;
                        }
                        break;
                    case -1043420897:
                        // Stopping the buttons keeps the media session while roadbook mode still
                        // needs it for external keys.
                        if (method.equals("stopButtons")) {
                            activity.buttonsActive = false;
                            if (!activity.roadbookMode) {
                                activity.stopMediaSession();
                            }
                            result.success(true);
                            return;
                        }
                        break;
                    case -1009772936:
                        if (method.equals("guardarEnGaleria")) {
                            // Defaults are an empty path, a non-video save and the album "Rodada";
                            // the work runs on a new thread and this branch returns without
                            // replying, leaving result to the task.
                            String ruta = (String) call.argument("ruta");
                            if (ruta == null) {
                                ruta = "";
                            }
                            boolean esVideo = Intrinsics.areEqual(call.argument("video"), Boolean.TRUE);
                            String album = (String) call.argument("album");
                            if (album == null) {
                                album = "Rodada";
                            }
                            Context applicationContext4 = activity.getApplicationContext();
                            new Thread(new GallerySaveTask(applicationContext4, ruta, esVideo, album, activity, result)).start();
                            return;
                        }
                        break;
                    case -987972807:
                        if (method.equals("pitido")) {
                            Object arguments3 = call.arguments;
                            // The count comes from a bare integer or from the "veces" entry of a
                            // map, defaulting to 1; the tone exists only in map form. For example
                            // 3 gives three beeps with no tone, and a map with only "tono" gives
                            // one beep.
                            Integer num = arguments3 instanceof Integer ? (Integer) arguments3 : null;
                            int veces;
                            if (num == null) {
                                Map datos = arguments3 instanceof Map ? (Map) arguments3 : null;
                                Object valor = datos != null ? datos.get("veces") : null;
                                Integer vecesMapa = valor instanceof Integer ? (Integer) valor : null;
                                veces = vecesMapa == null ? 1 : vecesMapa;
                            } else {
                                veces = num;
                            }
                            Map data2 = arguments3 instanceof Map ? (Map) arguments3 : null;
                            Object tone = data2 != null ? data2.get("tono") : null;
                            // The beeps run on their own thread and the result is handed to that
                            // task, so this branch returns without replying.
                            new Thread(new BeepTask(tone, veces, activity, result)).start();
                            return;
                        }
                        break;
                    case -688806454:
                        if (method.equals("atenuar")) {
                            Context applicationContext5 = activity.getApplicationContext();
                            // Only an argument that is exactly Boolean.TRUE enables the change;
                            // null or any other value passes false.
                            result.success(VoiceCallUtils.setAudioFocus(applicationContext5, Intrinsics.areEqual(call.arguments, Boolean.TRUE)));
                            return;
                        }
                        break;
                    case -576587514:
                        if (method.equals("estadoEmergencia")) {
                            // Permission details are computed by VoiceCallUtils from the
                            // application context and returned as the reply.
                            Context applicationContext6 = activity.getApplicationContext();
                            result.success(VoiceCallUtils.getPermissionsInfo(applicationContext6));
                            return;
                        }
                        break;
                    case -411129340:
                        if (method.equals("contactos")) {
                            Handler mainHandler = PhoneCallHelper.mainHandler;
                            Context applicationContext7 = activity.getApplicationContext();
                            // The contact list is read by PhoneCallHelper on the calling thread
                            // and returned directly.
                            result.success(PhoneCallHelper.readContacts(applicationContext7));
                            return;
                        }
                        break;
                    case -343662103:
                        if (method.equals("brilloVentana")) {
                            Object arguments4 = call.arguments;
                            // Only a Double is accepted; an integer sent from Dart, such as 1, is
                            // not a Double and becomes -1.0.
                            Double nivel = arguments4 instanceof Double ? (Double) arguments4 : null;
                            double brillo = nivel != null ? nivel.doubleValue() : -1.0d;
                            // The brightness change runs on the UI thread, where window attributes
                            // may be changed, while the reply true is sent at once, before it is
                            // applied.
                            activity.runOnUiThread(new BrightnessTask(activity, brillo));
                            result.success(true);
                            return;
                        }
                        break;
                    case -186848754:
                        if (method.equals("auriculares")) {
                            // Answers whether any listed headphone-type output device is
                            // connected, using hasHeadphones.
                            result.success(Boolean.valueOf(activity.hasHeadphones()));
                            return;
                        }
                        break;
                    case 59353343:
                        if (method.equals("modoComunicacion")) {
                            Context applicationContext8 = activity.getApplicationContext();
                            // Like "atenuar", only an argument that is exactly Boolean.TRUE
                            // switches the mode on.
                            result.success(VoiceCallUtils.setCommunicationMode(applicationContext8, Intrinsics.areEqual(call.arguments, Boolean.TRUE)));
                            return;
                        }
                        break;
                    case 106905791:
                        if (method.equals("startButtons")) {
                            // Marks the button mode active and ensures a media session exists;
                            // stopping is left to "stopButtons".
                            activity.buttonsActive = true;
                            activity.startMediaSession();
                            result.success(true);
                            return;
                        }
                        break;
                    case 180878596:
                        if (method.equals("lectorPantalla")) {
                            Object systemService2 = activity.getSystemService("accessibility");
                            AccessibilityManager am = (AccessibilityManager) systemService2;
                            // True only when accessibility is on and touch exploration is enabled,
                            // so accessibility services without touch exploration count as false.
                            result.success(Boolean.valueOf(am.isEnabled() && am.isTouchExplorationEnabled()));
                            return;
                        }
                        break;
                    case 216752401:
                        if (method.equals("accionPendiente")) {
                            // The value is replied and then cleared, so a second call returns null
                            // until a new intent stores another payload.
                            result.success(activity.pendingAction);
                            activity.pendingAction = null;
                            return;
                        }
                        break;
                    case 290449569:
                        if (method.equals("abrirBateriaApp")) {
                            // Same fallback order as "abrirInicioAutomatico": a vendor battery
                            // screen with the package name and label first, then the app details
                            // page.
                            List<Intent> listOf2 = CollectionsKt.listOf(new Intent("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY").putExtra("package_name", activity.getPackageName()).putExtra("package_label", "Rodada"), new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                            boolean abierto2 = false;
                            for (Intent posible2 : listOf2) {
                                try {
                                    activity.startActivity(posible2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    abierto2 = true;
                                    break;
                                } catch (Exception e4) {
                                }
                            }
                            result.success(Boolean.valueOf(abierto2));
                            return;
                        }
                        break;
                    case 300824705:
                        if (method.equals("spotifyInstalado")) {
                            Handler mainHandler = MusicHelper.mainHandler;
                            boolean instalado;
                            try {
                                // Installed means the package manager returns a launch intent for
                                // the package named here; any exception counts as not installed.
                                instalado = activity.getPackageManager().getLaunchIntentForPackage("com.spotify.music") != null;
                            } catch (Exception e) {
                                instalado = false;
                            }
                            result.success(Boolean.valueOf(instalado));
                            return;
                        }
                        break;
                    case 420673131:
                        if (method.equals("comprobarLlamada")) {
                            Context applicationContext9 = activity.getApplicationContext();
                            Integer num2 = (Integer) call.argument("segundos");
                            // Defaults to 15 seconds; for example 120 is limited to 60 and gives a
                            // deadline 60000 ms away, while 0 becomes 1 second.
                            int segundos = num2 != null ? num2.intValue() : 15;
                            DeferredReply evento = new DeferredReply(result, 1);
                            Handler monitorHandler = new Handler(Looper.getMainLooper());
                            Context monitorContext = applicationContext9.getApplicationContext();
                            // Checks the call state until the deadline, clamped to 1..60 seconds.
                            long limite = System.currentTimeMillis() + RangesKt.coerceIn(segundos, 1, 60) * 1000L;
                            // The first check is posted at once on the main looper, and the task
                            // receives its own handler, the deadline and the deferred reply that
                            // answers Dart.
                            monitorHandler.post(new CallMonitorTask(monitorContext, evento, limite, monitorHandler, 0));
                            return;
                        }
                        break;
                    case 515393849:
                        if (method.equals("pedirSuperponer")) {
                            try {
                                // Always replies true, even when the settings screen could not be
                                // opened.
                                activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception e5) {
                            }
                            result.success(true);
                            return;
                        }
                        break;
                    case 729224393:
                        if (method.equals("motivosCierre")) {
                            Object lista = CollectionsKt.emptyList();
                            if (Build.VERSION.SDK_INT >= 30) {
                                ActivityManager activityManager = activity.getSystemService(ActivityManager.class);
                                if (activityManager != null) {
                                    // Up to 8 of the most recent exit records for this package,
                                    // with pid 0 selecting any process; below API 30 or without a
                                    // manager the reply is an empty list.
                                    List<ApplicationExitInfo> salidas = activityManager.getHistoricalProcessExitReasons(activity.getPackageName(), 0, 8);
                                    ArrayList<Object> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(salidas, 10));
                                    for (ApplicationExitInfo info : salidas) {
                                        String trazaRecortada = "";
                                        // Reasons 5 and 6 (native crash, ANR) carry a trace.
                                        if (info.getReason() == 6 || info.getReason() == 5) {
                                            try {
                                                InputStream traceInputStream = info.getTraceInputStream();
                                                if (traceInputStream != null) {
                                                    BufferedReader reader = new BufferedReader(new InputStreamReader(traceInputStream, Charsets.UTF_8), 8192);
                                                    String texto;
                                                    try {
                                                        // Only the first 3000 characters of a trace are
                                                        // kept; any failure while reading leaves the trace
                                                        // empty and does not drop the record.
                                                        texto = StringsKt.take(TextStreamsKt.readText(reader), 3000);
                                                    } catch (Throwable th2) {
                                                        CloseableKt.closeFinally(reader, th2);
                                                        throw th2;
                                                    }
                                                    reader.close();
                                                    trazaRecortada = texto;
                                                }
                                            } catch (Throwable th5) {
                                            }
                                        }
                                        String descripcion = info.getDescription();
                                        if (descripcion == null) {
                                            descripcion = "";
                                        }
                                        // Memory figures are reported in kilobytes, and "t" is the
                                        // exit time in milliseconds since the epoch.
                                        items.add(MapsKt.mapOf(new Pair<>("t", Long.valueOf(info.getTimestamp())), new Pair<>("motivo", Integer.valueOf(info.getReason())), new Pair<>("estado", Integer.valueOf(info.getStatus())), new Pair<>("importancia", Integer.valueOf(info.getImportance())), new Pair<>("desc", descripcion), new Pair<>("pssKb", Long.valueOf(info.getPss())), new Pair<>("rssKb", Long.valueOf(info.getRss())), new Pair<>("traza", trazaRecortada)));
                                    }
                                    lista = items;
                                }
                            }
                            result.success(lista);
                            return;
                        }
                        break;
                    case 810064677:
                        if (method.equals("encenderPantalla")) {
                            Integer num3 = (Integer) call.argument("segundos");
                            // Defaults to 25 seconds, giving a wake lock with a 25000 ms timeout
                            // so it ends by itself even if never released.
                            int segundos2 = num3 != null ? num3.intValue() : 25;
                            try {
                                Object systemService3 = activity.getSystemService("power");
                                PowerManager pm = (PowerManager) systemService3;
                                PowerManager.WakeLock anterior = activity.wakeLock;
                                if (anterior != null && anterior.isHeld()) {
                                    anterior.release();
                                }
                                PowerManager.WakeLock wl = pm.newWakeLock(805306378, "rodada:giro");
                                wl.acquire(segundos2 * 1000L);
                                activity.wakeLock = wl;
                            } catch (Exception e6) {
                            }
                            // After waking the screen, the activity is brought forward under the
                            // same conditions as showOverlayPrompt; the reply is true whether or
                            // not either step worked.
                            if (!activity.inForeground && Settings.canDrawOverlays(activity)) {
                                try {
                                    activity.startActivity(new Intent(activity, MainActivity.class).addFlags(268566528));
                                } catch (Exception e7) {
                                }
                            }
                            result.success(true);
                            return;
                        }
                        break;
                    case 1016675276:
                        if (method.equals("enviarSms")) {
                            Context applicationContext10 = activity.getApplicationContext();
                            String str11 = (String) call.argument("numero");
                            if (str11 == null) {
                                str11 = "";
                            }
                            String numero2 = str11;
                            String texto = (String) call.argument("texto");
                            if (texto == null) {
                                texto = "";
                            }
                            DeferredReply evento = new DeferredReply(result, 0);
                            // The number is normalised first; a result shorter than 3 characters
                            // is answered "sin_numero" before any permission check.
                            String dest = VoiceCallUtils.normalizePhoneNumber(numero2);
                            if (dest.length() < 3) {
                                evento.report("sin_numero");
                                return;
                            }
                            // Without SEND_SMS permission the reply is "sin_permiso" and no
                            // receiver is registered.
                            if (applicationContext10.checkSelfPermission("android.permission.SEND_SMS") != 0) {
                                evento.report("sin_permiso");
                                return;
                            }
                            Context ctx = applicationContext10.getApplicationContext();
                            // The counter is incremented before use so each send gets its own
                            // broadcast action, for example "<package>.SMS_ENVIADO.3", and the
                            // receiver only hears confirmations for this message.
                            String action = ctx.getPackageName() + ".SMS_ENVIADO." + ++VoiceCallUtils.pendingCount;
                            Handler handler2 = new Handler(Looper.getMainLooper());
                            ReceiverState terminado = new ReceiverState();
                            PartCounter partes = new PartCounter();
                            // The part count starts at 1 and is shared with the receiver, then
                            // corrected after splitting; the status starts as "ok".
                            partes.value = 1;
                            PartCounter recibidos = new PartCounter();
                            ReceiverHolder estado = new ReceiverHolder();
                            estado.value = "ok";
                            ReceiverHolder receptor = new ReceiverHolder();
                            receptor.value = new SmsSentReceiver(estado, recibidos, partes, terminado, ctx, receptor, evento);
                            ReceiverCompat.registerReceiver(ctx, (BroadcastReceiver) receptor.value, new IntentFilter(action), 4);
                            // After 25 seconds the timeout task finishes the exchange even if not
                            // every part was confirmed.
                            handler2.postDelayed(new CallbackTask(terminado, ctx, receptor, evento, 3), 25000L);
                            try {
                                SmsManager smsManager = VoiceCallUtils.getSmsManager(ctx);
                                ArrayList<String> trozos = smsManager.divideMessage(texto);
                                partes.value = trozos.size();
                                ArrayList<PendingIntent> avisos = new ArrayList<>();
                                int total = partes.value;
                                for (int i = 0; i < total; i++) {
                                    // Each part gets a distinct request code, pendingCount*10 plus
                                    // its index, so two parts of send 3 use 30 and 31; the intent
                                    // is limited to this package so only this app receives the
                                    // confirmation.
                                    avisos.add(PendingIntent.getBroadcast(ctx, (VoiceCallUtils.pendingCount * 10) + i, new Intent(action).setPackage(ctx.getPackageName()), 1140850688));
                                }
                                // Multi-part texts go through the multipart call with one
                                // confirmation intent per part; a single part uses the plain call
                                // with the first intent.
                                if (partes.value > 1) {
                                    smsManager.sendMultipartTextMessage(dest, null, trozos, avisos, null);
                                    return;
                                }
                                smsManager.sendTextMessage(dest, null, texto, avisos.get(0), null);
                                return;
                            } catch (SecurityException e8) {
                                // A send failure ends the exchange through finishReceiver, giving
                                // "sin_permiso" for a security error or "fallo:" plus the
                                // exception class name, such as "fallo:IllegalArgumentException".
                                VoiceCallUtils.finishReceiver(terminado, ctx, receptor, evento, "sin_permiso");
                                return;
                            } catch (Exception exception) {
                                VoiceCallUtils.finishReceiver(terminado, ctx, receptor, evento, "fallo:".concat(exception.getClass().getSimpleName()));
                                return;
                            }
                        }
                        break;
                    case 1072546279:
                        if (method.equals("volumenRestaurar")) {
                            try {
                                // Stream 0 is the voice-call stream; it is only restored when a
                                // level was saved, while the saved value is reset and true replied
                                // in every case.
                                if (activity.savedVolume >= 0) {
                                    Object systemService4 = activity.getSystemService("audio");
                                    ((AudioManager) systemService4).setStreamVolume(0, activity.savedVolume, 0);
                                }
                            } catch (Exception e9) {
                            }
                            activity.savedVolume = -1;
                            result.success(true);
                            return;
                        }
                        break;
                    case 1214883625:
                        if (method.equals("infoMovil")) {
                            // If the memory query fails, totalMem stays 0 and "ramMb" reports 0.
                            ActivityManager.MemoryInfo memoria = new ActivityManager.MemoryInfo();
                            try {
                                Object systemService5 = activity.getSystemService("activity");
                                ((ActivityManager) systemService5).getMemoryInfo(memoria);
                            } catch (Exception e10) {
                            }
                            Object powerService = activity.getSystemService("power");
                            PowerManager pm2 = (PowerManager) powerService;
                            // Total memory is converted from bytes to MiB by integer division, so
                            // 6442450944 bytes give 6144; "sinRestriccion" says whether battery
                            // optimisation is ignored for this app.
                            result.success(MapsKt.mapOf(new Pair<>("fabricante", Build.MANUFACTURER), new Pair<>("modelo", Build.MODEL), new Pair<>("sdk", Integer.valueOf(Build.VERSION.SDK_INT)), new Pair<>("ramMb", Integer.valueOf((int) (memoria.totalMem / 1048576L))), new Pair<>("sinRestriccion", Boolean.valueOf(pm2.isIgnoringBatteryOptimizations(activity.getPackageName())))));
                            return;
                        }
                        break;
                    case 1318015789:
                        if (method.equals("segundoPlano")) {
                            // The argument true moves the whole task back even when this activity
                            // is not the task root.
                            activity.moveTaskToBack(true);
                            result.success(true);
                            return;
                        }
                        break;
                    case 1329157789:
                        if (method.equals("microCasco")) {
                            Object arguments5 = call.arguments;
                            boolean esMapa = arguments5 instanceof Map;
                            // Accepts a map with an "abrir" entry or a bare Boolean; in map form
                            // "tope" defaults to 2500 and "pitido" to true, and a bare true gives
                            // open, 2500 and a beep.
                            boolean abrir = esMapa ? Intrinsics.areEqual(((Map) arguments5).get("abrir"), Boolean.TRUE) : Intrinsics.areEqual(arguments5, Boolean.TRUE);
                            Map data3 = esMapa ? (Map) arguments5 : null;
                            Object argumentoTope = data3 != null ? data3.get("tope") : null;
                            Integer num4 = argumentoTope instanceof Integer ? (Integer) argumentoTope : null;
                            int tope = num4 != null ? num4.intValue() : 2500;
                            Map data4 = esMapa ? (Map) arguments5 : null;
                            Object argumentoPitido = data4 != null ? data4.get("pitido") : null;
                            Boolean bool = argumentoPitido instanceof Boolean ? (Boolean) argumentoPitido : null;
                            boolean pitido = bool != null ? bool.booleanValue() : true;
                            new Thread(new HeadsetMicTask(activity, abrir, tope, pitido, result)).start();
                            return;
                        }
                        break;
                    case 1334977947:
                        if (method.equals("compartirEnApp")) {
                            String ruta = (String) call.argument("ruta");
                            if (ruta == null) {
                                ruta = "";
                            }
                            File file = new File(ruta);
                            String paquete = (String) call.argument("paquete");
                            if (paquete == null) {
                                paquete = "";
                            }
                            // A missing file or an empty package name is answered false before any
                            // intent is built.
                            if (!file.exists() || paquete.length() == 0) {
                                result.success(false);
                                return;
                            }
                            try {
                                Uri contentUri = FileUriProvider.getUri(activity, activity.getPackageName() + ".actualizacion", file);
                                Intent envio = new Intent("android.intent.action.SEND");
                                String tipo = (String) call.argument("tipo");
                                envio.setType(tipo == null ? "video/*" : tipo);
                                envio.putExtra("android.intent.extra.STREAM", contentUri);
                                envio.putExtra("android.intent.extra.TITLE", (String) call.argument("titulo"));
                                envio.putExtra("android.intent.extra.SUBJECT", (String) call.argument("titulo"));
                                envio.putExtra("android.intent.extra.TEXT", (String) call.argument("texto"));
                                // The URI is added both as clip data and as the stream extra, and
                                // flag 1 grants the receiving app read access to it.
                                envio.setClipData(ClipData.newRawUri("", contentUri));
                                envio.setPackage(paquete);
                                envio.addFlags(1);
                                // The share is addressed to one package only; if that app cannot
                                // handle it, startActivity throws and the reply is false.
                                activity.startActivity(envio);
                                result.success(true);
                                return;
                            } catch (Exception e11) {
                                result.success(false);
                                return;
                            }
                        }
                        break;
                    case 1511936467:
                        if (method.equals("abrirPermisosXiaomi")) {
                            String packageName = activity.getPackageName();
                            // Three permission-editor intents are tried in order: two explicit
                            // vendor components and then the bare action.
                            List<Intent> posibles = CollectionsKt.listOf(new Intent("miui.intent.action.APP_PERM_EDITOR").setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")).putExtra("extra_pkgname", packageName), new Intent("miui.intent.action.APP_PERM_EDITOR").setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")).putExtra("extra_pkgname", packageName), new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", packageName));
                            boolean abierto3 = false;
                            if (!posibles.isEmpty()) {
                                for (Intent posible3 : posibles) {
                                    try {
                                        activity.startActivity(posible3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        abierto3 = true;
                                        break;
                                    } catch (Exception e12) {
                                    }
                                }
                            }
                            // If none of the vendor screens opened, the app details page is the
                            // last fallback, and false is returned only if that fails too.
                            if (!abierto3) {
                                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                                try {
                                    activity.startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    abierto3 = true;
                                } catch (Exception e13) {
                                }
                            }
                            result.success(Boolean.valueOf(abierto3));
                            return;
                        }
                        break;
                    case 1512764708:
                        if (method.equals("pantallaModo")) {
                            Boolean bool2 = (Boolean) call.argument("sobreBloqueo");
                            boolean sobreBloqueo = bool2 != null ? bool2.booleanValue() : false;
                            Boolean bool3 = (Boolean) call.argument("mantener");
                            final boolean mantener = bool3 != null ? bool3.booleanValue() : false;
                            final boolean sobre = sobreBloqueo;
                            // Window flags must be changed on the UI thread; the reply true is
                            // sent before the change is applied, and missing arguments count as
                            // false.
                            activity.runOnUiThread(() -> applyScreenFlags(activity, sobre, mantener));
                            result.success(true);
                            return;
                        }
                        break;
                    case 1533227785:
                        if (method.equals("esXiaomi")) {
                            List<String> listOf4 = CollectionsKt.listOf("xiaomi", "redmi", "poco");
                            String fabricante = Build.MANUFACTURER;
                            // Locale.ROOT makes the lower-casing independent of the device
                            // language, so the comparison with the three listed names behaves the
                            // same under every locale.
                            String lowerCase = fabricante.toLowerCase(Locale.ROOT);
                            result.success(Boolean.valueOf(listOf4.contains(lowerCase)));
                            return;
                        }
                        break;
                    case 1546005748:
                        if (method.equals("modoNormal")) {
                            int modoFinal = -1;
                            try {
                                Object systemService6 = activity.getSystemService("audio");
                                AudioManager am2 = (AudioManager) systemService6;
                                // From API 31 the explicit communication device is cleared first;
                                // the mode is reset to normal (0) only when it is in communication
                                // mode (3), and other modes are left unchanged.
                                if (Build.VERSION.SDK_INT >= 31) {
                                    am2.clearCommunicationDevice();
                                }
                                if (am2.getMode() == 3) {
                                    am2.setMode(0);
                                }
                                // The reply is the mode after the change, or -1 if any audio call
                                // threw.
                                modoFinal = am2.getMode();
                            } catch (Exception e14) {
                            }
                            result.success(Integer.valueOf(modoFinal));
                            return;
                        }
                        break;
                    case 1616996794:
                        if (method.equals("musicaSuena")) {
                            Handler mainHandler = MusicHelper.mainHandler;
                            boolean suena = false;
                            try {
                                Object systemService7 = activity.getSystemService("audio");
                                // isMusicActive reports music playing from any app, this one
                                // included.
                                suena = ((AudioManager) systemService7).isMusicActive();
                            } catch (Exception e15) {
                            }
                            result.success(Boolean.valueOf(suena));
                            return;
                        }
                        break;
                    case 1799181168:
                        if (method.equals("musicaDeOtraApp")) {
                            Handler mainHandler = MusicHelper.mainHandler;
                            boolean suena2 = false;
                            try {
                                // Below API 26 the playback configurations are unavailable, so the
                                // general music-active flag is used instead.
                                if (Build.VERSION.SDK_INT < 26) {
                                    Object systemService8 = activity.getSystemService("audio");
                                    suena2 = ((AudioManager) systemService8).isMusicActive();
                                } else {
                                    Object systemService9 = activity.getSystemService("audio");
                                    List<AudioPlaybackConfiguration> configs = ((AudioManager) systemService9).getActivePlaybackConfigurations();
                                    for (AudioPlaybackConfiguration cfg : configs) {
                                        // Content types 2 (music) and 3 (movie).
                                        int contentType = cfg.getAudioAttributes().getContentType();
                                        if (contentType == 2 || contentType == 3) {
                                            suena2 = true;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e16) {
                                // Any failure while querying playback reports false.
                                suena2 = false;
                            }
                            result.success(Boolean.valueOf(suena2));
                            return;
                        }
                        break;
                    case 1963105026:
                        if (method.equals("puedeSuperponer")) {
                            // Reports whether the draw-over-other-apps permission is currently
                            // granted.
                            result.success(Boolean.valueOf(Settings.canDrawOverlays(activity)));
                            return;
                        }
                        break;
                    case 1997959214:
                        if (method.equals("pantallaEncendida")) {
                            Object systemService10 = activity.getSystemService("power");
                            // isInteractive tells whether the device is in an interactive state
                            // with the screen on.
                            result.success(Boolean.valueOf(((PowerManager) systemService10).isInteractive()));
                            return;
                        }
                        break;
                    case 2097331787:
                        if (method.equals("roadbookVolumen")) {
                            Object arguments6 = call.arguments;
                            // Only a Boolean argument counts; anything else disables volume-key
                            // handling.
                            Boolean valorGeneral2 = arguments6 instanceof Boolean ? (Boolean) arguments6 : null;
                            activity.roadbookVolume = valorGeneral2 != null ? valorGeneral2.booleanValue() : false;
                            result.success(true);
                            return;
                        }
                        break;
                    case 2135026838:
                        if (method.equals("falloJava")) {
                            File fallo = new File(activity.getFilesDir(), "fallo_java.txt");
                            // The crash log is read in full, replied and then deleted, so each
                            // recorded crash reaches Dart once; with no file the reply is null.
                            if (fallo.exists()) {
                                InputStreamReader lector = new InputStreamReader(new FileInputStream(fallo), Charsets.UTF_8);
                                String contenido;
                                try {
                                    // A read failure closes the reader and is rethrown, which
                                    // leaves this method through sneakyThrow instead of replying.
                                    contenido = TextStreamsKt.readText(lector);
                                } catch (Throwable th7) {
                                    CloseableKt.closeFinally(lector, th7);
                                    throw th7;
                                }
                                lector.close();
                                result.success(contenido);
                                fallo.delete();
                                return;
                            }
                            result.success(null);
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Reached for a null method name, an unknown name, or a hash match whose string
            // differs.
            result.notImplemented();
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged; the throw keyword here only satisfies the
            // compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Output devices only (flag 2) are checked against the listed types; with just the built-in
     * speaker (type 2) connected the answer is false.
     */
    public final boolean hasHeadphones() {
        Object systemService = getSystemService("audio");
        AudioManager manager = (AudioManager) systemService;
        // Wired headset/headphones, Bluetooth SCO/A2DP, USB headset and (API 31+) BLE headset.
        Integer[] tipos = {7, 8, 3, 4, 22};
        LinkedHashSet<Integer> set = new LinkedHashSet<>(MapsKt.mapCapacity(5));
        ArraysKt.toCollection(tipos, set);
        // Type 26 is added only from API 31, where it exists.
        if (Build.VERSION.SDK_INT >= 31) {
            set.add(26);
        }
        AudioDeviceInfo[] devices = manager.getDevices(2);
        for (AudioDeviceInfo info : devices) {
            if (set.contains(info.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first call saves the original level, so repeated calls keep the pre-boost value;
     * for example level 3 of 5 saves 3 and sets 5, and a second call still keeps 3 saved.
     */
    public final boolean raiseVolumeToMax() {
        try {
            Object systemService = getSystemService("audio");
            AudioManager manager = (AudioManager) systemService;
            if (this.savedVolume < 0) {
                this.savedVolume = manager.getStreamVolume(0);
            }
            // The voice-call stream (0) is raised to its maximum without showing the volume UI
            // (flags 0).
            manager.setStreamVolume(0, manager.getStreamMaxVolume(0), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Must run on the UI thread, which is why "pantallaModo" posts it with runOnUiThread; on API
     * 27+ one flag drives both showing over the lock screen and turning the screen on.
     */
    public static void applyScreenFlags(MainActivity activity, boolean sobreBloqueo, boolean mantener) {
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(sobreBloqueo);
            activity.setTurnScreenOn(sobreBloqueo);
        } else if (sobreBloqueo) {
            // FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON
            activity.getWindow().addFlags(2621440);
        } else {
            activity.getWindow().clearFlags(2621440);
        }
        // FLAG_KEEP_SCREEN_ON
        if (mantener) {
            activity.getWindow().addFlags(128);
            return;
        }
        activity.getWindow().clearFlags(128);
    }

    /**
     * The cast to T is erased at runtime, so the original throwable, checked or not, is thrown as
     * is without wrapping; the declared return type only lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
