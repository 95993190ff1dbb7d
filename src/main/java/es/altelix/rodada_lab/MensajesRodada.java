package es.altelix.rodada_lab;

import android.app.Notification;
import android.app.Person;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CallbackDispatcher;
import unnamed.EventSink;
import unnamed.NotificationHelper;
import unnamed.PendingReply;
import unnamed.ReplyPostTask;

// Servicio de escucha de notificaciones: reenvía a Flutter los mensajes de las
// apps de mensajería mientras la escucha esté encendida.
public final class MensajesRodada extends NotificationListenerService {

    // Interruptor. La notificación SOLO se reenvía a Flutter mientras la escucha
    // esté encendida; apagada, se ignoran todas.
    public static volatile boolean listening = false;

    public static EventSink replyNotifier;

    // Instancia conectada del servicio (null mientras el sistema no lo conecte).
    public static volatile MensajesRodada instance = null;

    /**
     * Keeps the connected instance so code outside the service can reach it while the system keeps
     * it bound.
     */
    @Override
    public final void onListenerConnected() { instance = this; }

    /**
     * Clears only if this instance is still the stored one, so a late disconnect of an older
     * instance never wipes a newer one.
     */
    @Override
    public final void onListenerDisconnected() { if (instance == this) instance = null; }

    // Whitelist de paquetes: a Flutter solo se reenvían las notificaciones de
    // mensajería (app -> nombre para voz). Cualquier otro paquete se descarta aquí.
    private String appForPackage(String pkg) {
        // pkg must not be null, because a switch on a null String throws NullPointerException.
        switch (pkg) {
            case "com.whatsapp":           return "WhatsApp";
            case "com.whatsapp.w4b":       return "WhatsApp";
            case "org.telegram.messenger": return "Telegram";
            case "org.telegram.messenger.web": return "Telegram";
            case "org.telegram.plus":      return "Telegram";
            case "org.thunderdog.challegram": return "Telegram"; // Telegram X
            case "com.google.android.apps.messaging": return "SMS";
            case "com.samsung.android.messaging":     return "SMS";
            case "com.android.mms":        return "SMS";
            default:
                // SMS de otra app: la app predeterminada de mensajería.
                // Cualquier error -> null (se descarta).
                try {
                    // Packages not listed above cost one default-SMS lookup on every posted
                    // notification.
                    String def = Telephony.Sms.getDefaultSmsPackage(this);
                    if (pkg.equals(def)) return "SMS";
                } catch (Exception ignored) {}
                return null;
        }
    }

    // key de notificación -> respuesta pendiente. Solo en memoria (nunca a disco).
    public static final java.util.HashMap<String, PendingReply> pendingReplies =
            new java.util.HashMap<>();
    // key de notificación -> acción semántica de marcar como leído. Solo en memoria;
    // _memCap acota el mapa (se vacía entero al superarlo).
    public static final java.util.HashMap<String, android.app.Notification.Action> replyActions =
            new java.util.HashMap<>();
    /**
     * Applies only to replyActions. The check runs before the put, so the map can reach 51 entries
     * before it is emptied.
     */
    private static final int _memCap = 50;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes. pendingReplies has no size cap and is
     * swept only when a notification gets past every filter.
     */
    private static final long _replyTtlMs = 30L * 60L * 1000L; // vigencia de la respuesta pendiente

    // Tope de mensajes por notificación.
    private static final int _maxMsgs = 10;

    // Los eventos al puente se entregan siempre en el hilo principal.
    public static final android.os.Handler _main =
            new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        // Las respuestas pendientes no se borran al descartar la notificación;
        // se limpian por TTL o por tope.
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        // Checked first, so nothing is parsed while listening is off.
        if (sbn == null || !listening) return;            // escucha de mensajes apagada
        // Nuestras propias notificaciones nunca entran.
        if (Intrinsics.areEqual(sbn.getPackageName(), getPackageName())) return;
        String app = appForPackage(sbn.getPackageName());
        if (app == null) return; // paquete que no es de mensajería: fuera
        android.app.Notification note = sbn.getNotification();
        if (note == null) return;
        // No anunciar resúmenes de grupo ni notificaciones en curso.
        if ((note.flags & android.app.Notification.FLAG_GROUP_SUMMARY) != 0) return;
        if ((note.flags & android.app.Notification.FLAG_ONGOING_EVENT) != 0) return;

        Bundle extras = note.extras;
        if (extras == null) return;

        // The conversation title wins over the plain title. A notification with neither is
        // dropped.
        CharSequence titulo = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
        if (titulo == null) titulo = extras.getCharSequence(Notification.EXTRA_TITLE);
        if (titulo == null) return;

        // Conversación de grupo si el estilo lo declara o si hay título de conversación.
        boolean esGrupo = extras.getBoolean(
                android.app.Notification.EXTRA_IS_GROUP_CONVERSATION, false)
                || extras.getCharSequence(
                        android.app.Notification.EXTRA_CONVERSATION_TITLE) != null;

        java.util.ArrayList<Map<?, ?>> mns = new java.util.ArrayList<>();
        Parcelable[] mensajes = extras.getParcelableArray(Notification.EXTRA_MESSAGES);

        // Nombre propio del usuario, para no reenviar los mensajes que envió él.
        String yo;
        // yo stays null when no name can be read or any step throws. In that case no message is
        // filtered out as the user's own.
        try {
            CharSequence self = extras.getCharSequence(Notification.EXTRA_SELF_DISPLAY_NAME);
            if (self != null) {
                yo = self.toString();
            } else {
                Person person;
                CharSequence name;
                if (Build.VERSION.SDK_INT >= 28
                        && (person = CallbackDispatcher.asPerson(
                                extras.getParcelable(Notification.EXTRA_MESSAGING_PERSON))) != null
                        && (name = person.getName()) != null) {
                    yo = name.toString();
                } else {
                    yo = null;
                }
            }
        } catch (Exception e) {
            yo = null;
        }

        // Only Bundle entries with a "text" are used. A missing "time" falls back to the post
        // time.
        if (mensajes != null) {
            for (Parcelable p : mensajes) {
                if (!(p instanceof Bundle)) continue;
                Bundle msg = (Bundle) p;
                CharSequence texto = msg.getCharSequence("text");
                if (texto == null) continue;
                CharSequence sender = msg.getCharSequence("sender");
                String de = sender != null ? sender.toString() : null;
                if (de == null) {
                    // Sin "sender": nombre de la Person que envía (Android 9+).
                    String nombrePersona = null;
                    if (Build.VERSION.SDK_INT >= 28) {
                        try {
                            Person person = CallbackDispatcher.asPerson(msg.getParcelable("sender_person"));
                            if (person != null) {
                                CharSequence name = person.getName();
                                if (name != null) nombrePersona = name.toString();
                            }
                        } catch (Exception e) {
                            nombrePersona = null;
                        }
                    }
                    // An empty sender never equals a non-empty yo, so messages with no known
                    // sender are always kept.
                    de = nombrePersona != null ? nombrePersona : "";
                }
                // The match is exact and case-sensitive. If yo is null or empty, every message is
                // kept.
                if (yo == null || yo.isEmpty() || !de.equals(yo)) {
                    mns.add(MapsKt.mapOf(
                            new Pair<>("texto", texto.toString()),
                            new Pair<>("de", de),
                            new Pair<>("t", msg.getLong("time", sbn.getPostTime()))));
                }
            }
            // When the array is present but every entry was filtered out (all sent by the user, or
            // none readable), nothing is announced and the plain-text fallback below is skipped.
            if (mns.isEmpty()) return;
        }

        // Sin MessagingStyle: el texto de la notificación.
        if (mns.isEmpty()) {
            CharSequence texto = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            if (texto == null) texto = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (texto == null) return;
            mns.add(MapsKt.mapOf(
                    new Pair<>("texto", texto.toString()),
                    new Pair<>("de", ""),
                    new Pair<>("t", sbn.getPostTime())));
        }

        // Acción para responder por voz (RemoteInput).
        android.app.Notification.Action reply = NotificationHelper.findReplyAction(note);
        // The same key indexes pendingReplies, replyActions and the event "id".
        String key = sbn.getKey();

        // Limpieza por TTL
        long limite = System.currentTimeMillis() - _replyTtlMs;
        // The sweep runs before the put, so an entry added now is never removed in the same call.
        Iterator<Map.Entry<String, PendingReply>> it = pendingReplies.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().storedAt < limite) it.remove();
        }
        if (replyActions.size() > _memCap) replyActions.clear();

        // A repost with the same key replaces the earlier pending reply.
        if (reply != null) {
            pendingReplies.put(key,
                    new PendingReply(reply, System.currentTimeMillis(),
                            Objects.requireNonNull(sbn.getPackageName()), titulo.toString()));
        }

        // Android 9+: acción marcada como SEMANTIC_ACTION_MARK_AS_READ.
        android.app.Notification.Action semanticReply = null;
        // getSemanticAction exists only from API 28. Only the first mark-as-read action is kept.
        if (Build.VERSION.SDK_INT >= 28) {
            android.app.Notification.Action[] acts = note.actions;
            if (acts != null) {
                for (android.app.Notification.Action a : acts) {
                    if (a.getSemanticAction()
                            == android.app.Notification.Action.SEMANTIC_ACTION_MARK_AS_READ) {
                        semanticReply = a; break;
                    }
                }
            }
        }
        if (semanticReply != null) {
            replyActions.put(key, semanticReply);
        }

        // At most _maxMsgs messages are sent. "responder" tells Flutter whether a pending reply
        // was stored under "id".
        Map<?, ?> evento = MapsKt.mapOf(
                new Pair<>("id", key),
                new Pair<>("app", app),
                new Pair<>("titulo", titulo.toString()),
                new Pair<>("grupo", esGrupo),
                new Pair<>("mensajes", CollectionsKt.take(mns, _maxMsgs)),
                new Pair<>("responder", reply != null),
                new Pair<>("t", sbn.getPostTime()));
        // Hands the event to the main thread, where bridge events are delivered.
        _main.post(new ReplyPostTask(20, evento));
    }
}
