/*
 * Exercises the rodada/mensajes channel together with the MensajesRodada notification listener.
 * Notifications posted to the service become event maps on the events channel, and channel calls
 * reply to those conversations, mark them read, check or request listener permission, pick a voice
 * notes folder and play notes from it. Each test builds the activity and a bound, connected
 * listener service. The helpers build messaging-style notifications whose actions carry broadcast
 * PendingIntents, so a fired action shows up among the application's recorded broadcasts. call()
 * idles the main looper before reading the reply, and the playback test registers NotesProvider,
 * whose static map holds the document tree the playback code walks.
 */
package es.altelix.rodada_lab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.*;
import android.os.Process;
import android.provider.*;
import android.service.notification.StatusBarNotification;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import unnamed.DartExecutor;
import unnamed.PlatformReply;

/** rodada/mensajes, the MensajesRodada listener and its events, voice notes. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    static final String CH = "rodada/mensajes";
    static final String DOCS = "es.test.docs";
    /**
     * A tree URI on the test documents authority whose document id is the voice notes folder path;
     * pedirAudios accepts this tree, and NotesProvider serves documents under its root id.
     */
    static final Uri VOICE_TREE = DocumentsContract.buildTreeDocumentUri(DOCS,
            "primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");

    ActivityController<MainActivity> main;
    MainActivity activity;
    DartExecutor dart;
    List<Object> events;
    MensajesRodada service;
    /**
     * Request code counter, so two broadcasts with the same action still make distinct
     * PendingIntents instead of one reused intent.
     */
    int ids;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        dart = activity.getFlutterEngine().getDartExecutor();
        // Collects every event the listener sends on the events channel; tests read the list
        // directly and expect it empty until something qualifies.
        events = dart.listen("rodada/mensajes/eventos");
        service = Robolectric.buildService(MensajesRodada.class).create().bind().get();
        // The connect callback is invoked directly and matched by the disconnect in stop().
        service.onListenerConnected();
    }

    @After
    public void stop() {
        // Stops any playback started by a test before the listener disconnects.
        call("pararAudio", null);
        service.onListenerDisconnected();
    }

    Object call(String method, Object args) {
        PlatformReply r = dart.call(CH, method, args);
        // Idling the main looper runs work posted there, so a reply given from that work is
        // complete before done is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(method + " answered", r.done);
        assertNull(r.errorCode);
        return r.result;
    }

    static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments are read as key, value pairs in insertion order; an odd count throws on the
        // missing value.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    PendingIntent broadcast(String action) {
        // FLAG_MUTABLE is required because sending a reply fills RemoteInput results into the
        // intent when it fires; the rising request code keeps each PendingIntent separate.
        return PendingIntent.getBroadcast(activity, ids++, new Intent(action).setPackage(activity.getPackageName()),
                PendingIntent.FLAG_MUTABLE);
    }

    Notification.Action replyAction(PendingIntent pi) {
        // respuesta is the remote input key under which the tests read the reply text back from
        // the fired intent.
        return new Notification.Action.Builder(Icon.createWithResource(activity, 2131230835), "Responder", pi)
                .addRemoteInput(new RemoteInput.Builder("respuesta").setLabel("Responder").build()).build();
    }

    Notification whatsapp(String group, int count, Notification.Action... actions) {
        Person me = new Person.Builder().setName("Yo").build();
        Person ana = new Person.Builder().setName("Ana").build();
        // A null group gives a one-to-one conversation; any title marks it as a group
        // conversation.
        Notification.MessagingStyle style = new Notification.MessagingStyle(me)
                .setConversationTitle(group).setGroupConversation(group != null);
        // One message from the user at time 900, then count messages from the other person at 1000
        // upward, named m0, m1 and so on.
        style.addMessage(new Notification.MessagingStyle.Message("ya voy", 900, me));
        for (int i = 0; i < count; i++) style.addMessage(new Notification.MessagingStyle.Message("m" + i, 1000 + i, ana));
        Notification.Builder b = new Notification.Builder(activity, "c").setSmallIcon(2131230835)
                .setContentTitle("Ana").setStyle(style);
        for (Notification.Action a : actions) b.addAction(a);
        return b.build();
    }

    StatusBarNotification post(String pkg, int id, Notification n) {
        // Events report this notification's key as id, and responder and leido take that key back
        // to find it.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, n,
                Process.myUserHandle(), null, 5000L);
        // Handed straight to the service, then the looper is idled so any resulting event reaches
        // the list before the test reads it.
        service.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        return sbn;
    }

    Intent lastBroadcast(String action) {
        Intent found = null;
        // Keeps the last match, so the test sees the most recent broadcast with that action.
        for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) if (action.equals(i.getAction())) found = i;
        return found;
    }

    @Test
    public void activeListenerForwardsWhatsAppConversation() {
        call("activo", args("si", true));
        StatusBarNotification sbn = post("com.whatsapp", 1, whatsapp("Familia", 12, replyAction(broadcast("R"))));
        assertEquals(1, events.size());
        Map<?, ?> e = (Map<?, ?>) events.get(0);
        assertEquals(sbn.getKey(), e.get("id"));
        assertEquals("WhatsApp", e.get("app"));
        assertEquals("Familia", e.get("titulo"));
        assertEquals(true, e.get("grupo"));
        assertEquals(true, e.get("responder"));
        List<?> msgs = (List<?>) e.get("mensajes");
        // Of 12 incoming messages plus the user's own, the event carries 10, all from the other
        // person and starting with m0.
        assertEquals(10, msgs.size());
        for (Object m : msgs) assertEquals("Ana", ((Map<?, ?>) m).get("de"));
        assertEquals("m0", ((Map<?, ?>) msgs.get(0)).get("texto"));
    }

    @Test
    public void offUnlistedOrSummaryGiveNoEvent() {
        call("activo", args("si", false));
        // Posted while the listener is off, so no event may come from it.
        post("com.whatsapp", 1, whatsapp(null, 1));
        call("activo", args("si", true));
        // A package outside the listed ones gives no event even while active.
        post("com.example.juego", 2, whatsapp(null, 1));
        Notification summary = whatsapp(null, 1);
        // A group summary from a listed package is skipped as well.
        summary.flags |= Notification.FLAG_GROUP_SUMMARY;
        post("com.whatsapp", 3, summary);
        assertTrue(events.isEmpty());
        // A second listed package does give an event, and with no conversation title it reports
        // grupo false.
        post("org.telegram.messenger", 4, whatsapp(null, 1));
        assertEquals("Telegram", ((Map<?, ?>) events.get(0)).get("app"));
        assertEquals(false, ((Map<?, ?>) events.get(0)).get("grupo"));
    }

    @Test
    public void responderSendsTextThroughReplyActionAndRetriesStaleOne() {
        call("activo", args("si", true));
        PendingIntent first = broadcast("R1");
        Notification n = whatsapp("Familia", 1, replyAction(first));
        StatusBarNotification sbn = post("com.whatsapp", 1, n);
        // Replies are looked up by notification key; a key never posted has no stored reply
        // action.
        assertEquals("sin_respuesta", call("responder", args("id", "nada", "texto", "hola")));
        assertEquals("ok", call("responder", args("id", sbn.getKey(), "texto", "llego en 5")));
        assertEquals("llego en 5",
                RemoteInput.getResultsFromIntent(lastBroadcast("R1")).getCharSequence("respuesta").toString());
        // The stored action goes stale; with no live notification the status says so.
        first.cancel();
        // Sending through a cancelled PendingIntent fails, and with no active notification to fall
        // back on, the answer is cancelada.
        assertEquals("cancelada", call("responder", args("id", sbn.getKey(), "texto", "otra")));
        // The same conversation, now active with a fresh action, takes the retry.
        ShadowNotificationListenerService shadow = shadowOf(service);
        // Same package, id and user as the first post, so its key matches the stored one and the
        // retry can use its new action.
        shadow.addActiveNotification(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null,
                Process.myUid(), 0, whatsapp("Familia", 1, replyAction(broadcast("R2"))), Process.myUserHandle(), null, 6000L));
        assertEquals("ok", call("responder", args("id", sbn.getKey(), "texto", "otra")));
        assertEquals("otra", RemoteInput.getResultsFromIntent(lastBroadcast("R2")).getCharSequence("respuesta").toString());
    }

    @Test
    public void leidoFiresMarkReadOnce() {
        call("activo", args("si", true));
        Notification.Action read = new Notification.Action.Builder(null, "Leído", broadcast("LEIDO"))
                .setSemanticAction(Notification.Action.SEMANTIC_ACTION_MARK_AS_READ).build();
        StatusBarNotification sbn = post("com.whatsapp", 1, whatsapp(null, 1, read));
        assertEquals(true, call("leido", args("id", sbn.getKey())));
        assertNotNull(lastBroadcast("LEIDO"));
        // A second leido for the same key answers false, and the count below proves the read
        // intent fired only once.
        assertEquals(false, call("leido", args("id", sbn.getKey())));
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().stream().filter(i -> "LEIDO".equals(i.getAction())).count());
    }

    @Test
    public void permisoFollowsSettingAndPedirPermisoOpensListenerSettings() {
        ContentResolver cr = activity.getContentResolver();
        // The setting lists enabled listener components separated by colons; permiso turns true
        // only once this app's MensajesRodada component appears in it.
        Settings.Secure.putString(cr, "enabled_notification_listeners", "com.otra/com.otra.Oyente");
        assertEquals(false, call("permiso", null));
        Settings.Secure.putString(cr, "enabled_notification_listeners",
                "com.otra/com.otra.Oyente:es.altelix.rodada_lab/es.altelix.rodada_lab.MensajesRodada");
        assertEquals(true, call("permiso", null));
        assertEquals(true, call("pedirPermiso", null));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    PlatformReply pick(int resultCode, Uri folder) {
        PlatformReply r = dart.call(CH, "pedirAudios", null);
        // The reply stays pending until the folder picker's result is delivered.
        assertFalse(r.done);
        ShadowActivity.IntentForResult req = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, req.intent.getAction());
        assertEquals(7331, req.requestCode);
        // A null folder sends no result data, as a cancelled picker would.
        shadowOf(activity).receiveResult(req.intent, resultCode, folder == null ? null : new Intent().setData(folder));
        assertTrue(r.done);
        return r;
    }

    @Test
    public void pedirAudiosAcceptsOnlyVoiceNotesFolder() {
        assertEquals(false, pick(Activity.RESULT_CANCELED, null).result);
        // Any other tree is refused and leaves audiosPermiso false; only the voice notes tree is
        // accepted below.
        assertEquals(false, pick(Activity.RESULT_OK, DocumentsContract.buildTreeDocumentUri(DOCS, "primary:Download")).result);
        assertEquals(false, call("audiosPermiso", null));
        assertEquals(true, pick(Activity.RESULT_OK, VOICE_TREE).result);
        assertEquals(true, call("audiosPermiso", null));
    }

    /** A documents provider holding a WhatsApp Voice Notes tree: id -> {parent, name, mime, lastModified}. */
    public static class NotesProvider extends DocumentsProvider {
        /**
         * Keyed by document id, which is the root id plus the path; LinkedHashMap returns rows in
         * the order they were added.
         */
        static final Map<String, Object[]> DOCS_BY_ID = new LinkedHashMap<>();

        /** path under the tree root ("202401/b.m4a"): a folder without a dot, else a file. */
        static void add(String root, String path, long modified) {
            int slash = path.lastIndexOf('/');
            // With root R, 202401/b.m4a gets parent R/202401 and name b.m4a, while 202401 has no
            // slash and gets parent R.
            String parent = slash < 0 ? root : root + "/" + path.substring(0, slash);
            // Any name with a dot is given audio/ogg, c.txt included, so only its name separates
            // it from real notes.
            DOCS_BY_ID.put(root + "/" + path, new Object[]{parent, path.substring(slash + 1),
                    path.contains(".") ? "audio/ogg" : DocumentsContract.Document.MIME_TYPE_DIR, modified});
        }

        static final String[] COLS = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_LAST_MODIFIED};

        @Override public boolean onCreate() { return true; }
        @Override public Cursor queryRoots(String[] projection) { return new MatrixCursor(new String[]{"root_id"}); }
        @Override public Cursor queryDocument(String id, String[] projection) { return rows(id, false); }
        @Override public Cursor queryChildDocuments(String parent, String[] projection, String sortOrder) { return rows(parent, true); }
        /**
         * A prefix test on ids, which holds because every document id begins with its ancestors'
         * ids.
         */
        @Override public boolean isChildDocument(String parent, String doc) { return doc.startsWith(parent); }
        @Override public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal signal) { return null; }

        Cursor rows(String id, boolean children) {
            MatrixCursor c = new MatrixCursor(COLS);
            for (Map.Entry<String, Object[]> e : DOCS_BY_ID.entrySet()) {
                Object[] v = e.getValue();
                // Child queries match the stored parent, single document queries the id itself.
                if (children ? id.equals(v[0]) : id.equals(e.getKey())) c.addRow(new Object[]{e.getKey(), v[1], v[2], v[3]});
            }
            return c;
        }
    }

    @Test
    public void reproducirAudioPlaysNewestMatchingNotesAndPararAudioStops() {
        ProviderInfo info = new ProviderInfo();
        info.authority = DOCS;
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        // create(info) registers the provider under the test authority that VOICE_TREE points at.
        Robolectric.buildContentProvider(NotesProvider.class).create(info);
        String root = DocumentsContract.getTreeDocumentId(VOICE_TREE);
        NotesProvider.DOCS_BY_ID.clear();
        // Each entry is path:lastModified. With desde 5500 and n 2, the expected list plays b.m4a
        // (7000) then f.opus (6500); d.OPUS and c.txt are skipped despite newer times, as are
        // Sent, the older 202340 folder and suelto.opus at the root.
        for (String doc : ("202340:1 202401:1 Sent:1 202352:1 suelto.opus:9900 202340/viejo.opus:9500 Sent/mio.opus:9999 "
                + "202401/a.opus:5000 202401/b.m4a:7000 202401/c.txt:9000 202401/d.OPUS:9100 202352/e.ogg:6000 202352/f.opus:6500").split(" ")) {
            NotesProvider.add(root, doc.split(":")[0], Long.parseLong(doc.split(":")[1]));
        }
        List<String> played = new ArrayList<>();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player reports a 2000 ms duration, longer than the 1000 ms maxMs, so each note is
        // cut at the cap.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Records each player's shadow as it is created, in play order, so the sources can be read
        // afterwards.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));

        // Without a persisted grant on the voice notes tree, the call answers sin_permiso.
        assertEquals("sin_permiso", call("reproducirAudio", null));
        activity.getContentResolver().takePersistableUriPermission(VOICE_TREE, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 99999 is later than every lastModified in the tree, so no note qualifies.
        assertEquals("no_encontrado", call("reproducirAudio", args("desde", 99999)));
        // Two newest week folders ("Sent" left out), audio files since desde, newest first, n of them, maxMs each.
        PlatformReply r = dart.call(CH, "reproducirAudio", args("desde", 5500, "n", 2, "maxMs", 1000));
        assertTrue(players.get(0).isReallyPlaying());
        // After 1100 ms the first note has passed its cap, but the reply waits while the second
        // plays; after another 1100 ms both are done and it answers ok.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertFalse(r.done);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("ok", r.result);
        // Started with no arguments and stopped by pararAudio; its player is the third, again on
        // b.m4a, and its answer is parado.
        r = dart.call(CH, "reproducirAudio", null);
        // Removes the root id, leaving the path below the tree.
        for (ShadowMediaPlayer p : players) played.add(DocumentsContract.getDocumentId(p.getSourceUri()).substring(root.length()));
        assertEquals(Arrays.asList("/202401/b.m4a", "/202352/f.opus", "/202401/b.m4a"), played);
        assertNull(call("pararAudio", null));
        assertEquals("parado", r.result);
        assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
        // A further 5000 ms must start no new player after the stop.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(3, players.size());
    }
}
