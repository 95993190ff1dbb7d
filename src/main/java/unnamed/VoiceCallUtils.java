/*
 * Static helpers that connect a method-call channel to Android audio, telephony, SMS, location and
 * display services. handleCall turns string method names into replies about audio outputs, the
 * voice-button flag and a settings screen. Bluetooth voice routing runs from startVoiceSco through
 * connectBluetoothHeadset, findBluetoothScoDevice, waitForCondition and isScoActive, and
 * stopVoiceSco undoes it. These steps share the volatile fields scoStarting, bluetoothDevice,
 * headset and profileRequested. Calls go from callNumber to dialNumber, both built on
 * normalizePhoneNumber and isEmergencyNumber. Many methods catch exceptions and report failure
 * through sentinel return values instead of throwing.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.Display;
import android.view.RoundedCorner;

import es.altelix.rodada_lab.MainActivity;

import kotlin.jvm.functions.Function0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public abstract class VoiceCallUtils {
    public static volatile PlaybackCallback callStateListener = null;
    /**
     * Holds the headset device on which connectBluetoothHeadset started voice recognition;
     * stopVoiceSco stops recognition there and resets this to null.
     */
    public static volatile BluetoothDevice bluetoothDevice;
    public static int cambiosDeRuta = 0;
    public static int pendingCount = 0;
    /**
     * Set to true once a SCO start is under way; startVoiceSco(false) tears routing down only
     * while this is true, and stopVoiceSco resets it.
     */
    public static volatile boolean scoStarting = false;
    /**
     * Written by the "botonVozActivo" call; Boolean.TRUE.equals makes a null or non-Boolean
     * argument count as false.
     */
    public static volatile boolean voiceActive = false;
    public static StateHolder stateHolder;
    /**
     * Each recognised method replies through result.success exactly once; a null or unknown method
     * name gets notImplemented instead.
     */
    public static void handleCall(Context context, Activity activity, MethodCall call, ResultSink result) {
        String method = call.method;
        if (method == null) {
            result.notImplemented();
            return;
        }
        switch (method) {
            case "info":
                Map<String, Object> info;
                // Only outputs whose type deviceTypeName recognises are listed, because
                // deviceInfoMap returns null for the others and those entries are skipped.
                try {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    AudioDeviceInfo[] outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                    List<Map> salidas = new ArrayList<>();
                    for (AudioDeviceInfo d : outputs) {
                        Map<String, Object> each = deviceInfoMap(d);
                        if (each != null) salidas.add(each);
                    }
                    String comm = "";
                    // On API 31+ the label of the current communication device is reported, or an
                    // empty string if there is none or its type is not recognised. Older releases
                    // can only report "sco", and only when Bluetooth SCO is on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        AudioDeviceInfo cd = audioManager.getCommunicationDevice();
                        if (cd != null) {
                            String label = deviceTypeName(cd.getType());
                            if (label != null) comm = label;
                        }
                    } else if (audioManager.isBluetoothScoOn()) {
                        comm = "sco";
                    }
                    info = new LinkedHashMap<>();
                    info.put("salidas", salidas);
                    info.put("modo", audioManager.getMode());
                    info.put("comunicacion", comm);
                } catch (Exception e) {
                    // On any failure the reply keeps the same three keys, holding an empty list,
                    // mode 0 and an empty string, so the caller always receives the same shape.
                    info = new LinkedHashMap<>();
                    info.put("salidas", Collections.emptyList());
                    info.put("modo", 0);
                    info.put("comunicacion", "");
                }
                result.success(info);
                break;
            case "botonVozActivo":
                voiceActive = Boolean.TRUE.equals(call.arguments);
                result.success(true);
                break;
            case "abrirAsistentes":
                // The intents are tried in order, from the default-apps screen to voice input to
                // general settings. The first one that starts without throwing ends the loop, and
                // the reply says whether any screen opened.
                List<Intent> candidatos = Arrays.asList(
                        new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"),
                        new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS),
                        new Intent(Settings.ACTION_SETTINGS)
                );
                boolean abierto = false;
                for (Intent i : candidatos) {
                    try {
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the call does
                        // not come from a foreground task context.
                        activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        abierto = true;
                        break;
                    } catch (Exception e) {
                    }
                }
                result.success(abierto);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    public static AudioFocusRequest focusRequest = null;
    public static boolean audioFocusGranted = false;
    /**
     * Requests or releases transient, duckable audio focus and returns whether the wanted state
     * now holds.
     */
    public static boolean setAudioFocus(Context context, boolean conceder) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // audioFocusGranted records the current state: asking for the state already held returns
        // true without touching the AudioManager. After a refused request it stays false, so the
        // next request tries again.
        if (conceder == audioFocusGranted) return true;
        try {
            if (conceder) {
                int resultado;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The request carries navigation-guidance speech attributes and a listener
                    // that ignores focus changes. It is stored in focusRequest because
                    // abandonAudioFocusRequest needs that same instance later.
                    focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                            .setOnAudioFocusChangeListener(focus -> {
                            })
                            .build();
                    resultado = am.requestAudioFocus(focusRequest);
                } else {
                    //noinspection deprecation
                    resultado = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                }
                // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; a failed or delayed result
                // leaves the flag false and returns false.
                audioFocusGranted = (resultado == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
                return audioFocusGranted;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (focusRequest != null) am.abandonAudioFocusRequest(focusRequest);
                    focusRequest = null;
                } else {
                    //noinspection deprecation
                    am.abandonAudioFocus(null);
                }
                audioFocusGranted = false;
            }
            return true;
        } catch (Exception e) {
            // An exception returns false and leaves audioFocusGranted as it was.
            return false;
        }
    }

    // Polls every 500 ms until a call is in progress or the deadline has passed.
    public static final void checkCallStarted(Context context, DeferredReply sink, long deadline, Handler handler) {
        // A call counts as started when the audio mode is MODE_IN_CALL or, if READ_PHONE_STATE is
        // granted, when TelecomManager reports one. deadline is absolute wall-clock milliseconds
        // and is compared with System.currentTimeMillis.
        boolean enLlamada = false;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am.getMode() == AudioManager.MODE_IN_CALL) enLlamada = true;
        } catch (Exception ignored) {
        }
        if (!enLlamada && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                enLlamada = telecom.isInCall();
            } catch (Exception e) {
                enLlamada = false;
            }
        }
        // Each run either completes sink with "salio" or "no_salio" or posts one more run, so a
        // polling chain replies exactly once.
        if (enLlamada) {
            sink.success("salio");
            return;
        }
        if (System.currentTimeMillis() >= deadline) {
            sink.success("no_salio");
            return;
        }
        handler.postDelayed(() -> checkCallStarted(context, sink, deadline, handler), 500L);
    }

    /**
     * Returns the audio mode after the change, or -1 on an exception. While the phone is ringing
     * or in a call, the mode is left alone and returned unchanged.
     */
    public static int setCommunicationMode(Context context, boolean comunicacion) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am.getMode() == AudioManager.MODE_RINGTONE || am.getMode() == AudioManager.MODE_IN_CALL)
                return am.getMode();
            if (comunicacion) {
                am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                // When switching off, the communication device is cleared on API 31+. The mode
                // drops to NORMAL only if it is IN_COMMUNICATION, so any other mode set elsewhere
                // is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) am.clearCommunicationDevice();
                if (am.getMode() == AudioManager.MODE_IN_COMMUNICATION) am.setMode(AudioManager.MODE_NORMAL);
            }
            return am.getMode();
        } catch (Exception e) {
            return -1;
        }
    }

    public static final void finishReceiver(ReceiverState state, Context context, ReceiverHolder holder, DeferredReply sink, String resultado) {
        // state.value is a once-only guard: the first call unregisters the receiver held in holder
        // and replies, and later calls return at once, so sink never gets a second reply.
        if (state.value) return;
        state.value = true;
        try {
            // Unregister errors, such as a receiver that is no longer registered, are ignored so
            // the reply still goes out.
            context.unregisterReceiver((BroadcastReceiver) holder.value);
        } catch (Exception ignored) {
        }
        sink.success(resultado);
    }

    public static boolean isEmergencyNumber(String normalized) throws IOException {
        // The number is normalised first, so " 112 " and "1-1-2" both match. A leading "+" is
        // kept, so "+112" does not match the list.
        return Arrays.asList("112", "091", "092", "062", "061", "080", "085").contains(normalizePhoneNumber(normalized));
    }

    /**
     * Returns true as soon as cond holds, or false once timeoutMs has passed since t0 on the
     * elapsedRealtime clock. Time the caller spent before this call counts against the budget:
     * with timeoutMs 3000 and t0 taken 1000 ms earlier, this waits at most about 2000 ms more.
     */
    public static boolean waitForCondition(AudioManager am, long t0, int timeoutMs, Function0<Boolean> cond) throws InterruptedException {
        if (cond.invoke()) return true;
        Semaphore semaforo = new Semaphore(0);
        ExecutorService listenerExecutor = Executors.newSingleThreadExecutor();
        AudioManager.OnCommunicationDeviceChangedListener listener = null;
        // On API 31+, a communication-device change releases the semaphore and wakes the loop
        // early; otherwise cond is rechecked every 50 ms at most.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                listener = device -> semaforo.release();
                am.addOnCommunicationDeviceChangedListener(listenerExecutor, listener);
            } catch (Exception ignored) {
                listener = null;
            }
        }
        try {
            while (!cond.invoke()) {
                long restantes = timeoutMs - (SystemClock.elapsedRealtime() - t0);
                if (restantes <= 0) return false;
                semaforo.tryAcquire(Math.min(restantes, 50L), TimeUnit.MILLISECONDS);
            }
            return true;
        } finally {
            // The listener is removed and the executor shut down on every exit, including a false
            // return and an InterruptedException thrown from tryAcquire.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && listener != null) {
                try {
                    am.removeOnCommunicationDeviceChangedListener(listener);
                } catch (Exception ignored) {
                }
            }
            listenerExecutor.shutdown();
        }
    }

    /**
     * simSms is -1 when getSmsSubscriptionId finds no subscription; "fabricante" is lower-cased
     * with Locale.ROOT so the value does not depend on the device locale.
     */
    public static Map<String, Object> getPermissionsInfo(Context context) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sms", context.checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED);
        info.put("llamar", context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        info.put("fabricante", Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        info.put("sdk", android.os.Build.VERSION.SDK_INT);
        Integer simSms = getSmsSubscriptionId(context);
        info.put("simSms", simSms != null ? simSms : -1);
        return info;
    }

    /**
     * Binds the SmsManager to the subscription from getSmsSubscriptionId when one is found. API
     * 31+ goes through the system service, while older releases use the static factories.
     */
    public static SmsManager getSmsManager(Context context) {
        Integer subId = getSmsSubscriptionId(context);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            SmsManager sm = context.getSystemService(SmsManager.class);
            if (subId != null) {
                sm = sm.createForSubscriptionId(subId);
            }
            return sm;
        } else {
            if (subId != null) {
                //noinspection deprecation
                return SmsManager.getSmsManagerForSubscriptionId(subId);
            } else {
                //noinspection deprecation
                return SmsManager.getDefault();
            }
        }
    }

    /**
     * Returns null below API 31 or when the display has no rounded corner at position. Otherwise
     * corners are numbered clockwise from top-left as 0 to 3, together with the radius and centre
     * point.
     */
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int position) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null;

        RoundedCorner rcorner = display.getRoundedCorner(position);
        if (rcorner == null) return null;

        int mapped;
        switch (rcorner.getPosition()) {
            case RoundedCorner.POSITION_TOP_LEFT:
                mapped = 0;
                break;
            case RoundedCorner.POSITION_TOP_RIGHT:
                mapped = 1;
                break;
            case RoundedCorner.POSITION_BOTTOM_RIGHT:
                mapped = 2;
                break;
            case RoundedCorner.POSITION_BOTTOM_LEFT:
                mapped = 3;
                break;
            default:
                // Any other position is passed to CallbackDispatcher.throwIllegalArgument; the
                // null return below it takes effect only if that call returns normally.
                CallbackDispatcher.throwIllegalArgument("Invalid position: " + rcorner.getPosition());
                return null;
        }
        int radius = rcorner.getRadius();
        Point point = rcorner.getCenter();

        return new RoundedCornerInfo(mapped, radius, point);

    }

    public static boolean isMockLocation(Location location) {
        return location.isMock();
    }

    /**
     * Trims whitespace and Unicode space characters from both ends, keeps only digits, and puts
     * back a leading "+" if the trimmed text began with one. For example, " +34 600-12 " becomes
     * "+3460012". Empty or all-space input gives "", and non-ASCII digits pass through because
     * Character.isDigit accepts them.
     */
    public static String normalizePhoneNumber(String number) throws IOException {
        int start = 0;
        int end = number.length() - 1;
        while (start <= end && (Character.isWhitespace(number.charAt(start)) || Character.isSpaceChar(number.charAt(start))))
            start++;
        while (end >= start && (Character.isWhitespace(number.charAt(end)) || Character.isSpaceChar(number.charAt(end))))
            end--;
        String trimmed = number.substring(start, end + 1);
        StringBuilder digits = new StringBuilder();
        for (int i = 0, len = trimmed.length(); i < len; i++) {
            char c = trimmed.charAt(i);
            if (Character.isDigit(c)) digits.append(c);
        }
        String limpio = digits.toString();
        return trimmed.startsWith("+") ? "+" + limpio : limpio;
    }

    public static String dialNumber(Context context, String number) throws IOException {
        String limpio = normalizePhoneNumber(number);
        // Fewer than three normalised characters returns "sin_numero"; the "+" counts toward the
        // length, so "+12" passes this check.
        if (limpio.length() < 3) return "sin_numero";
        // The call is placed directly with ACTION_CALL only when CALL_PHONE is granted and the
        // number is not on the emergency list. Otherwise the dialer opens with the number filled
        // in and the result is "marcador".
        final boolean directo = context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && !isEmergencyNumber(limpio);
        try {
            context.startActivity(new Intent(directo ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + limpio))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return directo ? "llamando" : "marcador";
        } catch (Exception e) {
            return "fallo";
        }
    }

    public static String callNumber(MainActivity activity, String number) throws IOException {
        String limpio = normalizePhoneNumber(number);
        // TelecomManager.placeCall is used under the same conditions as a direct call in
        // dialNumber. A failed or ineligible attempt falls back to dialNumber with the raw number,
        // which normalises it again, so emergency numbers always end up in the dialer.
        if (limpio.length() >= 3 && !isEmergencyNumber(limpio)
                && activity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelecomManager telecom = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
                Bundle extras = new Bundle();
                Uri uri = Uri.fromParts("tel", limpio, null);
                telecom.placeCall(uri, extras);
                return "llamando";
            } catch (Exception ignored) {
            }
        }
        return dialNumber(activity, number);
    }

    /**
     * Read by connectBluetoothHeadset and stopVoiceSco; connectBluetoothHeadset polls for it to
     * become non-null after requesting the headset profile proxy.
     */
    public static volatile BluetoothHeadset headset = null;
    /**
     * Ensures getProfileProxy is requested at most once per process, even if headset never gets
     * set.
     */
    public static volatile boolean profileRequested = false;

    /**
     * Returns the first available communication device of type Bluetooth SCO on API 31+; below
     * that it always returns null.
     */
    public static AudioDeviceInfo findBluetoothScoDevice(AudioManager audioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            for (AudioDeviceInfo d : audioManager.getAvailableCommunicationDevices()) {
                if (d.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) return d;
            }
        }
        return null;
    }

    /**
     * A successful start returns the milliseconds elapsed, plus 10000 when voice recognition was
     * started first. Other results are 0 when SCO is already active or there is nothing to stop,
     * -1 when no usable device exists, -2 when the phone is ringing or in a call, -3 on a timeout
     * or a failed recognition attempt, and -9 on any exception.
     */
    public static int startVoiceSco(Context context, boolean encender, int timeoutMs, boolean beep) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            long t0 = SystemClock.elapsedRealtime();
            if (!encender) {
                // Stopping acts only while scoStarting is true: it waits up to 2000 ms in 50 ms
                // steps for SCO to go inactive and returns the time spent.
                if (scoStarting) {
                    stopVoiceSco(audioManager);
                    while (isScoActive(context, audioManager) && (int) (SystemClock.elapsedRealtime() - t0) < 2000)
                        Thread.sleep(50);
                    return (int) (SystemClock.elapsedRealtime() - t0);
                }
                return 0;
            }
            if (audioManager.getMode() == AudioManager.MODE_RINGTONE || audioManager.getMode() == AudioManager.MODE_IN_CALL)
                return -2;
            // SCO that is already active returns 0 without changing scoStarting.
            if (isScoActive(context, audioManager)) return 0;
            boolean pedido = false, reconocimientoPrevio = false, iniciada = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioDeviceInfo coche = findBluetoothScoDevice(audioManager);
                // When no SCO device is listed yet, starting voice recognition on a connected
                // headset can make one appear. The wait shares the same t0 and timeoutMs budget,
                // and scoStarting is raised first so a stop request arriving meanwhile tears down.
                if (coche == null && connectBluetoothHeadset(context)) {
                    pedido = true;
                    reconocimientoPrevio = true;
                    scoStarting = true;
                    waitForCondition(audioManager, t0, timeoutMs, () -> findBluetoothScoDevice(audioManager) != null);
                    coche = findBluetoothScoDevice(audioManager);
                }
                if (coche != null) {
                    // The mode must be IN_COMMUNICATION before routing; iniciada takes the boolean
                    // that setCommunicationDevice returns.
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    iniciada = audioManager.setCommunicationDevice(coche);
                }
            } else {
                // Before API 31, only the first Bluetooth SCO or A2DP output is considered, and
                // the loop breaks there whether or not SCO starts. SCO starts only if the device
                // supports it off-call.
                for (AudioDeviceInfo salida : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                    if (salida.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                            && salida.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) continue;
                    if (audioManager.isBluetoothScoAvailableOffCall()) {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        //noinspection deprecation
                        audioManager.startBluetoothSco();
                        //noinspection deprecation
                        audioManager.setBluetoothScoOn(true);
                        iniciada = true;
                    }
                    break;
                }
            }
            // On failure, recognition started here is stopped, IN_COMMUNICATION mode drops back to
            // NORMAL, and the result is -3 if the recognition path was tried, otherwise -1.
            if (!iniciada) {
                if (pedido) stopVoiceSco(audioManager);
                if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION)
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                return reconocimientoPrevio ? -3 : -1;
            }
            scoStarting = true;
            // This wait uses the same t0, so the device wait and the activation wait together
            // never exceed timeoutMs.
            if (!waitForCondition(audioManager, t0, timeoutMs, () -> isScoActive(context, audioManager))) {
                stopVoiceSco(audioManager);
                return -3;
            }
            // +10000 marks that voice recognition had to be started on the headset first
            int transcurrido = (int) (SystemClock.elapsedRealtime() - t0) + (reconocimientoPrevio ? 10000 : 0);
            // The beep plays on the voice-call stream at volume 80 for 150 ms. The 200 ms sleep
            // lets the tone finish before release, and any failure is ignored so the success
            // result still returns.
            if (beep) {
                try {
                    ToneGenerator beep80 = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
                    beep80.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                    Thread.sleep(200);
                    beep80.release();
                } catch (Exception ignored) {
                }
            }
            // Example: SCO becomes active 850 ms after t0 following a recognition start, so 850 +
            // 10000 = 10850 is returned.
            return transcurrido;
        } catch (Exception e) {
            // This also catches InterruptedException from the sleeps and from waitForCondition.
            return -9;
        }
    }

    /**
     * Returns true only when voice recognition starts on a connected headset, which is then
     * remembered in bluetoothDevice. Getting the proxy needs BLUETOOTH_CONNECT on API 31+ and an
     * enabled adapter.
     */
    public static boolean connectBluetoothHeadset(Context context) {
        if (headset == null) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                        context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    Object servicio = context.getSystemService(Context.BLUETOOTH_SERVICE);
                    BluetoothManager manager = servicio instanceof BluetoothManager ? (BluetoothManager) servicio : null;
                    BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
                    if (adapter != null && adapter.isEnabled()) {
                        if (!profileRequested) {
                            profileRequested = true;
                            // The application context is passed because the proxy may outlive the
                            // context given to this method.
                            adapter.getProfileProxy(context.getApplicationContext(), new ProfileServiceListener(),
                                    BluetoothProfile.HEADSET);
                        }
                        // Blocks the calling thread for up to about 600 ms, in 20 ms steps, while
                        // waiting for the proxy to arrive.
                        long t0 = SystemClock.elapsedRealtime();
                        while (headset == null && SystemClock.elapsedRealtime() - t0 < 600) Thread.sleep(20);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Reads the volatile field once so the check and the later use see the same instance.
        final BluetoothHeadset h = headset;
        if (h == null) return false;
        try {
            // Devices are tried in the order getConnectedDevices returns them, and the first one
            // that accepts startVoiceRecognition wins.
            for (BluetoothDevice cand : h.getConnectedDevices()) {
                if (h.startVoiceRecognition(cand)) {
                    bluetoothDevice = cand;
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * On API 31+ SCO is active when the communication device is of type SCO. Older releases read
     * the last sticky SCO state broadcast: registerReceiver with a null receiver returns that
     * intent without registering anything.
     */
    public static boolean isScoActive(Context context, AudioManager audioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo cd = audioManager.getCommunicationDevice();
            return cd != null && cd.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
        }
        try {
        Intent intent = context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        return intent != null && intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1) == AudioManager.SCO_AUDIO_STATE_CONNECTED;
        } catch (Exception e) {
        return false;
    }
    }

    /**
     * Clears scoStarting first, then undoes routing for the API level and restores NORMAL only
     * from IN_COMMUNICATION. Each stage catches its own exceptions, so recognition is still
     * stopped if routing calls fail.
     */
    public static void stopVoiceSco(AudioManager audioManager) {
        scoStarting = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioManager.clearCommunicationDevice();
            } else {
            //noinspection deprecation
            audioManager.setBluetoothScoOn(false);
            //noinspection deprecation
            audioManager.stopBluetoothSco();
        }
            if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION)
                audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception ignored) {
    }
        // bluetoothDevice is copied and reset to null before recognition is stopped, so a second
        // stop call finds nothing to stop.
        final BluetoothDevice d = bluetoothDevice;
        if (d != null) {
            bluetoothDevice = null;
            try {
                final BluetoothHeadset h = headset;
                if (h != null) h.stopVoiceRecognition(d);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Uses the default SMS subscription if it is valid. Otherwise, with READ_PHONE_STATE, it takes
     * the first active subscription, and if neither is found it returns null.
     */
    public static Integer getSmsSubscriptionId(Context context) {
        int porDefecto = SubscriptionManager.getDefaultSmsSubscriptionId();
        if (porDefecto != SubscriptionManager.INVALID_SUBSCRIPTION_ID) return porDefecto;
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
                if (sm != null) {
                    List<SubscriptionInfo> activas = sm.getActiveSubscriptionInfoList();
                    if (activas != null && !activas.isEmpty()) {
                        SubscriptionInfo primera = activas.get(0);
                        if (primera != null) return primera.getSubscriptionId();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Forwards directly to LocationManager and performs no permission check of its own.
     */
    public static void requestLocationUpdates(LocationManager locationManager, String provider, LocationRequest request, LocationExecutor executor, LocationUpdateListener listener) {
        //noinspection MissingPermission
        locationManager.requestLocationUpdates(provider, request, executor, listener);
    }

    /**
     * A minIntervalMillis of -1 falls back to the interval, so interval 1000 with min -1 gives a
     * minimum of 1000. Duration and update count are unlimited, and a max delay of 0 asks for
     * updates without batching.
     */
    public static LocationRequest buildLocationRequest(LocationOptions options) {
        return new LocationRequest.Builder(options.intervalMillis)
                .setQuality(options.quality)
                .setMinUpdateIntervalMillis(options.minIntervalMillis != -1L ? options.minIntervalMillis : options.intervalMillis)
                .setDurationMillis(Long.MAX_VALUE)
                .setMaxUpdates(Integer.MAX_VALUE)
                .setMinUpdateDistanceMeters(options.minDistanceMeters)
                .setMaxUpdateDelayMillis(0)
                .build();
    }

    /**
     * Returns a short label for recognised output types, or null for all other types, which
     * callers use to skip or ignore a device. BLE types are matched only on API 31+.
     */
    public static String deviceTypeName(int type) {
        if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) return "sco";
        if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) return "a2dp";
        if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_USB_HEADSET) return "cable";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (type == AudioDeviceInfo.TYPE_BLE_HEADSET || type == AudioDeviceInfo.TYPE_BLE_SPEAKER)) return "ble";
        return null;
    }

    /**
     * Returns null for types deviceTypeName does not recognise; a missing product name becomes an
     * empty string.
     */
    private static Map<String, Object> deviceInfoMap(AudioDeviceInfo d) {
        String tipo = deviceTypeName(d.getType());
        if (tipo == null) return null;
        CharSequence product = d.getProductName();
        Map<String, Object> each = new LinkedHashMap<>();
        each.put("tipo", tipo);
        each.put("nombre", product != null ? product.toString() : "");
        return each;
    }

    /**
     * Allows the notification action to run without the user first unlocking the device.
     */
    public static void setNoAuthRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
