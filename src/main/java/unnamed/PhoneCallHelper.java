/*
 * Static phone helpers. monitorCallState starts the call through VoiceCallUtils. On "llamando" or
 * "marcador" it schedules watchCall, which polls isInCall once per second on the shared
 * main-looper handler. watchCall carries a vista flag that turns true the first time a call is
 * seen; from then on, the first poll that finds no call runs the callback once and stops.
 * readContacts stands apart: it makes one ContentResolver query over phone rows.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;

import es.altelix.rodada_lab.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone work of the "rodada/nativo" channel: hanging up, calling a contact and then watching the
 * call, and listing the phone contacts.
 */
public final class PhoneCallHelper {
    /**
     * Bound to the main looper, so every poll runs on the UI thread no matter which thread started
     * the watch.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ends the current call through TelecomManager. Returns false when there was nothing to end or
     * ANSWER_PHONE_CALLS is missing.
     */
    public static Boolean hangUp(Context context) {
        try {
            TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            // endCall's own answer is passed through; the SecurityException raised without the
            // permission lands in the catch and becomes false.
            return Boolean.valueOf(telecom.endCall());
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /**
     * Places the call as VoiceCallUtils.callNumber does and returns its status ("llamando",
     * "marcador", "sin_numero" or "fallo"). When a call was started or the dialer opened, the call
     * state is then checked every second on mainHandler: once a call has been seen and is over,
     * callback runs. If no call shows up within 60 s (the dialer was left), the watch stops.
     */
    public static String monitorCallState(MainActivity activity, String numero, ContactCallback callback) {
        String estado;
        try {
            estado = VoiceCallUtils.callNumber(activity, numero);
        } catch (IOException e) {
            // An IOException from callNumber is mapped to "fallo", which also skips the watch
            // below.
            estado = "fallo";
        }
        if ("llamando".equals(estado) || "marcador".equals(estado)) {
            // The polls capture the application context rather than the activity, which may be
            // destroyed during the call.
            Context context = activity.getApplicationContext();
            // The wall-clock limit only matters until a call is first seen; after that watchCall
            // ignores it.
            long limite = System.currentTimeMillis() + 60000L;
            mainHandler.postDelayed(() -> watchCall(context, callback, limite, false), 1000L);
        }
        return estado;
    }

    public static void watchCall(Context context, ContactCallback callback, long limite, boolean vista) {
        boolean enLlamada = isInCall(context);
        // A call was seen on an earlier poll and is now gone, so it has ended: the callback runs
        // and polling stops.
        if (vista && !enLlamada) {
            callback.invoke();
            return;
        }
        // Still no call after the limit, so the watch stops without running the callback.
        if (!vista && !enLlamada && System.currentTimeMillis() >= limite) {
            return;
        }
        // vista is sticky: once any poll sees a call, every later poll carries true. Example:
        // polls see false, true, true, false, so the fourth poll runs the callback.
        mainHandler.postDelayed(() -> watchCall(context, callback, limite, vista || enLlamada), 1000L);
    }

    // The same check as VoiceCallUtils.checkCallStarted: the audio mode first, then TelecomManager
    // when READ_PHONE_STATE is granted.
    public static boolean isInCall(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The audio mode check needs no permission, so it is tried first; any exception falls
            // through to the TelecomManager check.
            if (am.getMode() == AudioManager.MODE_IN_CALL) return true;
        } catch (Exception ignored) {
        }
        // TelecomManager.isInCall requires READ_PHONE_STATE, so without it the answer is "not in
        // call".
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            return ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).isInCall();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every phone number in the contacts as {"nombre", "numero"}, sorted by name. Empty without
     * READ_CONTACTS.
     */
    public static List<Map<String, Object>> readContacts(Context context) {
        ArrayList<Map<String, Object>> contactos = new ArrayList<>();
        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return contactos;
        }
        // The provider sorts rows by DISPLAY_NAME, and a contact with several numbers gives one
        // entry per number. A null cursor ends the loop at once, and try-with-resources skips
        // closing a null resource.
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                Map<String, Object> contacto = new LinkedHashMap<>();
                // Column indices follow the projection order: 0 is the name and 1 the number.
                contacto.put("nombre", cursor.getString(0));
                contacto.put("numero", cursor.getString(1));
                contactos.add(contacto);
            }
        } catch (Exception e) {
        }
        // A query failure returns the rows read before it, possibly none.
        return contactos;
    }
}
