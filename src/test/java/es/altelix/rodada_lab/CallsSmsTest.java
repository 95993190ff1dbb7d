/*
 * Exercises the phone and SMS methods on rodada/nativo under Robolectric, with permissions granted
 * per test and the telecom, SMS, contacts and audio services shadowed. send posts a call and idles
 * the main looper once, so answers that wait for later events or time can be checked after
 * advancing the looper; call also requires an answer with no error. A telecom shadow subclass adds
 * hanging up, and a content provider supplies two phone rows for the contacts query.
 */
package es.altelix.rodada_lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelecomManager;

import unnamed.DartExecutor;
import unnamed.PlatformReply;

/** Calls and SMS, sent from the Dart side of the app's start on rodada/nativo. */
@RunWith(RobolectricTestRunner.class)
public class CallsSmsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartExecutor dart;
    private Application app;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = activity.getFlutterEngine().getDartExecutor();
        app = RuntimeEnvironment.getApplication();
        // The app sends SMS through the default SMS subscription, so it is fixed to 1 here and
        // sms() reads the manager for the same id.
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1);
    }

    /**
     * Unlike call it does not check done, so tests use it when the answer only comes later.
     */
    private PlatformReply send(String method, Object args) {
        PlatformReply reply = dart.call("rodada/nativo", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private Object call(String method, Object args) {
        PlatformReply reply = send(method, args);
        assertTrue(method + " answered", reply.done);
        assertNull(reply.errorCode);
        return reply.result;
    }

    private static Map<String, Object> numero(String n) {
        return Map.of("numero", n);
    }

    private ShadowTelecomManager telecom() {
        return shadowOf(app.getSystemService(TelecomManager.class));
    }

    @Test
    public void llamarDirecto_callsDialsOrRefuses() {
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        // With CALL_PHONE granted, spaces and dashes are stripped and the call is placed through
        // TelecomManager: ' 600-12-34 ' becomes tel:6001234.
        assertEquals("llamando", call("llamarDirecto", numero(" 600-12-34 ")));
        assertEquals(Uri.parse("tel:6001234"), telecom().getOnlyOutgoingCall().address);
        // An emergency number opens the dialer even with CALL_PHONE.
        assertEquals("marcador", call("llamarDirecto", numero("112")));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());
        // Two digits are too few: the answer is sin_numero, nothing is started, and the outgoing
        // call count stays at 1.
        assertEquals("sin_numero", call("llamarDirecto", numero("12")));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, telecom().getAllOutgoingCalls().size());
    }

    @Test
    public void llamarContacto_bringsRodadaBackWhenTheCallEnds() {
        shadowOf(app).grantPermissions("android.permission.CALL_PHONE");
        // The activity is put behind with overlay permission granted, which is the state in which
        // it is brought back after the call.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause();
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertEquals("llamando", call("llamarContacto", numero("600123456")));
        assertEquals(Uri.parse("tel:600123456"), telecom().getOnlyOutgoingCall().address);
        // The app follows the audio mode: 3 s in call bring nothing back, and the return to normal
        // restarts MainActivity within 2 s.
        audio.setMode(AudioManager.MODE_IN_CALL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("nothing while the call lasts", shadowOf(app).getNextStartedActivity());
        audio.setMode(AudioManager.MODE_NORMAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The masked compare checks that every bit in the mask is set, whatever other flags the
        // intent carries.
        assertEquals(268566528, back.getFlags() & 268566528);
        assertEquals("sin_numero", call("llamarContacto", numero("12")));
    }

    @Implements(TelecomManager.class)
    public static class HangingUpTelecom extends ShadowTelecomManager {
        @Implementation
        @Override
        public boolean endCall() {
            boolean enLlamada = isInCall();
            setIsInCall(false);
            return enLlamada;
        }
    }

    @Test
    @Config(shadows = HangingUpTelecom.class)
    public void colgar_endsTheCurrentCall() {
        telecom().setIsInCall(true);
        assertEquals(true, call("colgar", null));
        assertFalse(app.getSystemService(TelecomManager.class).isInCall());
        assertEquals(false, call("colgar", null));
    }

    /** The phone numbers of the contacts provider, as the test seeds them. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/data/phones")) {
                for (String[] row : new String[][]{{"Ana", "600111222"}, {"Luis", "+34 611 222 333"}}) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) values[i] = projection[i].equals("display_name") ? row[0] : projection[i].equals("data1") ? row[1] : null;
                    c.addRow(values);
                }
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactos_listsPhonesOnlyWithPermission() {
        // Registered under the contacts authority so the app's contacts query reaches this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Without READ_CONTACTS the method answers an empty list, not an error.
        assertEquals(List.of(), call("contactos", null));
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        // Each phone becomes a map of nombre and numero, in the provider's row order, with the
        // number left as stored.
        assertEquals(List.of(Map.of("nombre", "Ana", "numero", "600111222"), Map.of("nombre", "Luis", "numero", "+34 611 222 333")), call("contactos", null));
    }

    @Test
    public void comprobarLlamada_salioOrNoSalioAfterTheDeadline() throws InterruptedException {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // With segundos 1 and no call, the answer is held back until the deadline; 600 ms of
        // looper time is not enough.
        PlatformReply sinLlamada = send("comprobarLlamada", Map.of("segundos", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse("still checking", sinLlamada.done);
        // Sleeping and idling again carries the check past the one-second deadline, and with no
        // call the answer is no_salio.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("no_salio", sinLlamada.result);

        // With no arguments a default deadline applies; entering a call within it answers salio
        // within 600 ms.
        PlatformReply conLlamada = send("comprobarLlamada", null);
        assertFalse(conLlamada.done);
        audio.setMode(AudioManager.MODE_IN_CALL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("salio", conLlamada.result);
    }

    /** The host's SMS manager of the default SMS subscription, which the app sends through. */
    private ShadowSmsManager sms() {
        return shadowOf(app.getSystemService(SmsManager.class).createForSubscriptionId(1));
    }

    @Test
    public void enviarSms_refusesShortNumberOrMissingPermission() {
        // '1-2' has too few digits, and the number is checked before the permission: sin_numero.
        assertEquals("sin_numero", call("enviarSms", Map.of("numero", "1-2", "texto", "hola")));
        // A valid number without SEND_SMS answers sin_permiso, and nothing is sent.
        assertEquals("sin_permiso", call("enviarSms", Map.of("numero", "600123456", "texto", "hola")));
        assertNull(sms().getLastSentTextMessageParams());
    }

    @Test
    public void enviarSms_longTextInPartsAnswersOkWhenEveryPartIsSent() throws Exception {
        shadowOf(app).grantPermissions("android.permission.SEND_SMS");
        // Twelve repeats make the text too long for one SMS, so it goes out as a multipart
        // message.
        String texto = "Estoy bien, parada en el km 42. ".repeat(12);
        PlatformReply reply = send("enviarSms", Map.of("numero", "+34 600 123 456", "texto", texto));
        ShadowSmsManager.TextMultipartParams enviado = sms().getLastSentMultipartTextMessageParams();
        // Spaces are removed from the number and the leading plus is kept.
        assertEquals("+34600123456", enviado.getDestinationAddress());
        assertTrue(enviado.getParts().size() > 1);
        assertEquals(texto, String.join("", enviado.getParts()));
        // There is one sent PendingIntent per part, and the answer waits for all of them.
        List<PendingIntent> avisos = enviado.getSentIntents();
        assertEquals(enviado.getParts().size(), avisos.size());
        for (PendingIntent aviso : avisos) {
            assertFalse("answers after the last part only", reply.done);
            aviso.send(Activity.RESULT_OK);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", reply.result);
        // The later no-report timeout does not overwrite an answer already given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("ok", reply.result);
    }

    @Test
    public void enviarSms_failedPartOrNoReport() throws Exception {
        shadowOf(app).grantPermissions("android.permission.SEND_SMS");
        String texto = "parte ".repeat(60);
        PlatformReply fallo = send("enviarSms", Map.of("numero", "600123456", "texto", texto));
        List<PendingIntent> avisos = sms().getLastSentMultipartTextMessageParams().getSentIntents();
        // One failed part makes the answer fallo: followed by that part's result code, even when
        // every other part reports OK.
        avisos.get(0).send(SmsManager.RESULT_ERROR_RADIO_OFF);
        for (int i = 1; i < avisos.size(); i++) avisos.get(i).send(Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fallo:" + SmsManager.RESULT_ERROR_RADIO_OFF, fallo.result);

        // A short text goes as a single message; with no report the answer is sin_respuesta after
        // 25 s: not yet at 24.9 s, given by 25.1 s.
        PlatformReply mudo = send("enviarSms", Map.of("numero", "600123456", "texto", "hola"));
        assertEquals("hola", sms().getLastSentTextMessageParams().getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(24900));
        assertFalse(mudo.done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("sin_respuesta", mudo.result);
        // A late report neither answers again nor reaches a receiver.
        sms().getLastSentTextMessageParams().getSentIntent().send(Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sin_respuesta", mudo.result);
    }
}
