/*
 * Answers method calls arriving on a channel, and kind chooses one of three handler sets, all
 * acting on the same MainActivity. Kind 0 receives navigation state and route data, stores them in
 * GlobalState's static fields, notifies each registered listener, and answers questions about car
 * sessions and projection. Kind 1 forwards everything to MainActivity.handleMethodCall. Any other
 * kind covers the messaging features: replying to notifications and marking them read through the
 * actions MensajesRodada stored, checking and requesting listener access, and picking and playing
 * recent audio files from a document-tree folder. Unknown or null method names get notImplemented.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import es.altelix.rodada_lab.MainActivity;
import es.altelix.rodada_lab.MensajesRodada;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelMethodHandler implements CallHandler {
    /**
     * Selects the handler set in onMethodCall: 0, 1, or any other value for the messaging and
     * audio calls.
     */
    public final int kind;
    public final MainActivity activity;

    public ChannelMethodHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, ResultSink result) {
        switch (this.kind) {
            case 0: {
                Object arguments = methodCall.arguments;
                String method = methodCall.method;
                // A null method name falls through to notImplemented, the same as an unrecognized
                // name.
                if (method != null) {
                    switch (method) {
                        case "estado": {
                            // Arguments that are not a Map leave GlobalState untouched, but the
                            // call is still answered with success(null).
                            Map map = arguments instanceof Map ? (Map) arguments : null;
                            if (map != null) {
                                List list = CollectionsKt.emptyList();
                                // Missing coordinates default to NaN, while bearing, speed and
                                // remaining metres default to 0.
                                GlobalState.latitude = GlobalState.getDouble(map, "lat", Double.NaN);
                                GlobalState.longitude = GlobalState.getDouble(map, "lon", Double.NaN);
                                GlobalState.bearing = GlobalState.getDouble(map, "rumbo", 0.0d);
                                GlobalState.speed = GlobalState.getDouble(map, "vel", 0.0d);
                                // Each flag is true only when its value is exactly Boolean.TRUE,
                                // so an absent key, null or any other type counts as false.
                                GlobalState.navigating = Intrinsics.areEqual(map.get("navegando"), Boolean.TRUE);
                                GlobalState.routeName = GlobalState.getString("nombreRuta", map);
                                GlobalState.remainingMeters = GlobalState.getDouble(map, "restanteM", 0.0d);
                                Object obj2 = map.get("llegadaMs");
                                Number number = obj2 instanceof Number ? (Number) obj2 : null;
                                // Any Number type is accepted and truncated to long, and a missing
                                // or non-numeric value gives 0.
                                GlobalState.arrivalMillis = number != null ? number.longValue() : 0L;
                                GlobalState.offRoute = Intrinsics.areEqual(map.get("fuera"), Boolean.TRUE);
                                GlobalState.arrived = Intrinsics.areEqual(map.get("llegado"), Boolean.TRUE);
                                GlobalState.recalculating = Intrinsics.areEqual(map.get("recalculando"), Boolean.TRUE);
                                // When absent, the maneuver code defaults to -1, the exit number
                                // to 0, and later the step distance to -1.0.
                                GlobalState.maneuverCode = GlobalState.getInt(-1, "codigo", map);
                                GlobalState.exitNumber = GlobalState.getInt(0, "salida", map);
                                GlobalState.stepText = GlobalState.getString("texto", map);
                                GlobalState.stepMeters = GlobalState.getDouble(map, "distM", -1.0d);
                                GlobalState.roadName = GlobalState.getString("via", map);
                                Object obj3 = map.get("grupo");
                                List list2 = obj3 instanceof List ? (List) obj3 : null;
                                // A "grupo" entry that is missing or is not a List becomes the
                                // shared empty list, so riders is replaced with an empty list
                                // rather than keeping its old contents; the same applies to
                                // hazards, radars and vehicles below.
                                if (list2 == null) {
                                    list2 = list;
                                }
                                ArrayList arrayList = new ArrayList();
                                // Items that are not Maps are skipped, and each remaining item
                                // becomes a MapPoint with its lat/lon, name and color.
                                for (Object obj4 : list2) {
                                    Map map2 = obj4 instanceof Map ? (Map) obj4 : null;
                                    MapPoint routePoint = map2 != null ? new MapPoint(GlobalState.getDouble(map2, "lat", Double.NaN), GlobalState.getDouble(map2, "lon", Double.NaN), GlobalState.getString("nombre", map2), GlobalState.getInt(0, "color", map2), 0, 16) : null;
                                    if (routePoint != null) {
                                        arrayList.add(routePoint);
                                    }
                                }
                                GlobalState.riders = arrayList;
                                Object obj5 = map.get("peligros");
                                List list3 = obj5 instanceof List ? (List) obj5 : null;
                                if (list3 == null) {
                                    list3 = list;
                                }
                                ArrayList arrayList2 = new ArrayList();
                                for (Object obj6 : list3) {
                                    Map map3 = obj6 instanceof Map ? (Map) obj6 : null;
                                    // Hazard points carry the "tipo" text with a color of 0.
                                    MapPoint routePoint2 = map3 != null ? new MapPoint(GlobalState.getDouble(map3, "lat", Double.NaN), GlobalState.getDouble(map3, "lon", Double.NaN), GlobalState.getString("tipo", map3), 0, 0, 24) : null;
                                    if (routePoint2 != null) {
                                        arrayList2.add(routePoint2);
                                    }
                                }
                                GlobalState.hazards = arrayList2;
                                Object obj7 = map.get("radares");
                                List list4 = obj7 instanceof List ? (List) obj7 : null;
                                if (list4 == null) {
                                    list4 = list;
                                }
                                ArrayList arrayList3 = new ArrayList();
                                for (Object obj8 : list4) {
                                    Map map4 = obj8 instanceof Map ? (Map) obj8 : null;
                                    // Radar points carry "tipo" and the integer "vel" value.
                                    MapPoint routePoint3 = map4 != null ? new MapPoint(GlobalState.getDouble(map4, "lat", Double.NaN), GlobalState.getDouble(map4, "lon", Double.NaN), GlobalState.getString("tipo", map4), 0, GlobalState.getInt(0, "vel", map4), 8) : null;
                                    if (routePoint3 != null) {
                                        arrayList3.add(routePoint3);
                                    }
                                }
                                GlobalState.radars = arrayList3;
                                GlobalState.inRoom = Intrinsics.areEqual(map.get("enSala"), Boolean.TRUE);
                                GlobalState.micOpen = Intrinsics.areEqual(map.get("microAbierto"), Boolean.TRUE);
                                GlobalState.voiceMuted = Intrinsics.areEqual(map.get("vozSilenciada"), Boolean.TRUE);
                                GlobalState.night = Intrinsics.areEqual(map.get("noche"), Boolean.TRUE);
                                String string = GlobalState.getString("capa", map);
                                // An empty layer string falls back to "normal".
                                if (string.length() == 0) {
                                    string = "normal";
                                }
                                GlobalState.mapLayer = string;
                                GlobalState.getString("ultimoAviso", map);
                                GlobalState.chooseVehicle = Intrinsics.areEqual(map.get("elegirVehiculo"), Boolean.TRUE);
                                Object obj9 = map.get("vehiculos");
                                List list5 = obj9 instanceof List ? (List) obj9 : null;
                                if (list5 == null) {
                                    list5 = list;
                                }
                                ArrayList arrayList4 = new ArrayList();
                                for (Object obj10 : list5) {
                                    Map map5 = obj10 instanceof Map ? (Map) obj10 : null;
                                    // Each vehicle keeps its id, its name, and whether "coche" is
                                    // exactly TRUE.
                                    VehicleInfo vehicleInfo = map5 != null ? new VehicleInfo(GlobalState.getString("id", map5), GlobalState.getString("nombre", map5), Intrinsics.areEqual(map5.get("coche"), Boolean.TRUE)) : null;
                                    if (vehicleInfo != null) {
                                        arrayList4.add(vehicleInfo);
                                    }
                                }
                                GlobalState.vehicles = arrayList4;
                                // Set only after a full Map update has been stored, never by
                                // "ruta".
                                GlobalState.stateReceived = true;
                                // Listeners are iterated over a copy, so a listener can add or
                                // remove listeners inside notifyChanged without disturbing this
                                // loop.
                                Iterator it = CollectionsKt.toList(GlobalState.listeners).iterator();
                                while (it.hasNext()) {
                                    ((Listener) it.next()).notifyChanged();
                                }
                            }
                            result.success(null);
                            return;
                        }
                        case "ruta": {
                            // Arguments other than a double[], including null, clear the route to
                            // an empty array, and listeners are notified in either case.
                            double[] dArr = arguments instanceof double[] ? (double[]) arguments : null;
                            GlobalState.route = dArr == null ? new double[0] : dArr;
                            Iterator it = CollectionsKt.toList(GlobalState.listeners).iterator();
                            while (it.hasNext()) {
                                ((Listener) it.next()).notifyChanged();
                            }
                            result.success(null);
                            return;
                        }
                        case "hayCoche": {
                            // Answers true while the car session count is above zero.
                            result.success(GlobalState.carSessions > 0);
                            return;
                        }
                        case "recordarCoche": {
                            Context applicationContext = this.activity.getApplicationContext();
                            // Saves only when projection is available, no car session is active,
                            // and at least 120000 ms have passed since the last save; for example,
                            // a save at time T blocks another until T + 120000. The call answers
                            // TRUE whether or not it saved.
                            if (CarMemory.projectionAvailable && GlobalState.carSessions <= 0 && System.currentTimeMillis() - CarMemory.savedAtMillis >= 120000L) {
                                Context applicationContext2 = applicationContext.getApplicationContext();
                                CarMemory.save(applicationContext2);
                            }
                            result.success(Boolean.TRUE);
                            return;
                        }
                        case "hayProyeccion": {
                            result.success(Boolean.valueOf(CarMemory.projectionAvailable));
                            return;
                        }
                        default:
                            break;
                    }
                }
                result.notImplemented();
                return;
            }
            case 1:
                // The cast requires the ResultSink passed in to also be a MethodResult.
                MainActivity.handleMethodCall(this.activity, methodCall, (MethodResult) result);
                return;
            default: {
                String method = methodCall.method;
                if (method != null) {
                    // The switch is on the name's hash code and each case checks equals, so a
                    // different name with the same hash breaks out to notImplemented.
                    int hashCode = method.hashCode();
                    MainActivity mainActivity = this.activity;
                    switch (hashCode) {
                        case -1960100862: {
                            if (!method.equals("responder")) {
                                break;
                            }
                            Context applicationContext3 = mainActivity.getApplicationContext();
                            // A missing id or text becomes an empty string, and an id with no
                            // pending reply answers "sin_respuesta" without sending.
                            String id = (String) methodCall.argument("id");
                            if (id == null) {
                                id = "";
                            }
                            String text = (String) methodCall.argument("texto");
                            if (text == null) {
                                text = "";
                            }
                            PendingReply pendingReply = (PendingReply) MensajesRodada.pendingReplies.get(id);
                            String sendReply;
                            if (pendingReply == null) {
                                sendReply = "sin_respuesta";
                            } else {
                                sendReply = NotificationHelper.sendReply(applicationContext3, pendingReply.action, text);
                                // Only these two outcomes of the first send trigger a second
                                // attempt; any other outcome is returned as it is.
                                if (sendReply.equals("cancelada") || sendReply.equals("sin_campo")) {
                                    // Retry with the reply action of the matching active notification.
                                    Notification.Action action = null;
                                    try {
                                        NotificationListenerService listener = MensajesRodada.instance;
                                        if (listener != null) {
                                            StatusBarNotification[] activeNotifications = listener.getActiveNotifications();
                                            if (activeNotifications != null) {
                                                StatusBarNotification match = null;
                                                // A candidate matches when its package is the stored
                                                // one and its title equals the stored title, using
                                                // the conversation title if present and the plain
                                                // title otherwise; the first match ends the scan.
                                                for (int i = 0; i < activeNotifications.length; i++) {
                                                    StatusBarNotification candidate = activeNotifications[i];
                                                    if (Intrinsics.areEqual(candidate.getPackageName(), pendingReply.packageName)) {
                                                        Notification notification = candidate.getNotification();
                                                        if (notification != null) {
                                                            Bundle bundle = notification.extras;
                                                            if (bundle != null) {
                                                                CharSequence charSequence = bundle.getCharSequence("android.conversationTitle");
                                                                if (charSequence == null) {
                                                                    charSequence = bundle.getCharSequence("android.title");
                                                                }
                                                                if (Intrinsics.areEqual(charSequence != null ? charSequence.toString() : null, pendingReply.title)) {
                                                                    match = candidate;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                if (match != null) {
                                                    Notification notification = match.getNotification();
                                                    if (notification != null) {
                                                        action = NotificationHelper.findReplyAction(notification);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception unused) {
                                    }
                                    // If no match or reply action was found, including when the
                                    // search threw, the result of the first send is returned
                                    // unchanged.
                                    if (action != null) {
                                        sendReply = NotificationHelper.sendReply(applicationContext3, action, text);
                                    }
                                }
                            }
                            result.success(sendReply);
                            return;
                        }
                        case -1422950640: {
                            if (!method.equals("activo")) {
                                break;
                            }
                            // Listening turns on only when "si" is exactly TRUE, and any other
                            // value turns it off.
                            MensajesRodada.listening = Intrinsics.areEqual(methodCall.argument("si"), Boolean.TRUE);
                            result.success(null);
                            return;
                        }
                        case -708826627: {
                            if (!method.equals("pedirPermiso")) {
                                break;
                            }
                            boolean opened = false;
                            try {
                                // Answers true when startActivity did not throw, which says
                                // nothing about whether access is then granted.
                                mainActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(268435456));
                                opened = true;
                            } catch (Exception unused2) {
                            }
                            result.success(opened);
                            return;
                        }
                        case -678625387: {
                            if (!method.equals("permiso")) {
                                break;
                            }
                            Context applicationContext4 = mainActivity.getApplicationContext();
                            // The secure setting lists enabled listener components separated by
                            // ':', and each is unflattened and compared with this app's
                            // MensajesRodada component; a null setting or no match answers false.
                            String enabledListeners = Settings.Secure.getString(applicationContext4.getContentResolver(), "enabled_notification_listeners");
                            boolean enabled = false;
                            if (enabledListeners != null) {
                                ComponentName componentName = new ComponentName(applicationContext4, MensajesRodada.class);
                                List list6 = StringsKt.split(enabledListeners, new String[]{":"}, false, 0);
                                if (!list6.isEmpty()) {
                                    Iterator it2 = list6.iterator();
                                    while (it2.hasNext()) {
                                        if (Intrinsics.areEqual(ComponentName.unflattenFromString((String) it2.next()), componentName)) {
                                            enabled = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            result.success(enabled);
                            return;
                        }
                        case 102853275: {
                            if (!method.equals("leido")) {
                                break;
                            }
                            Context applicationContext5 = mainActivity.getApplicationContext();
                            String id = (String) methodCall.argument("id");
                            if (id == null) {
                                id = "";
                            }
                            // Because the entry is removed, each stored action fires at most once
                            // per id, and a second call with the same id answers false.
                            Notification.Action action2 = (Notification.Action) MensajesRodada.replyActions.remove(id);
                            boolean sent = false;
                            if (action2 != null) {
                                try {
                                    // The action's PendingIntent is sent with an empty fill-in
                                    // Intent, and any exception leaves the answer false.
                                    action2.actionIntent.send(applicationContext5, 0, new Intent());
                                    sent = true;
                                } catch (Exception unused3) {
                                }
                            }
                            result.success(sent);
                            return;
                        }
                        case 254789621: {
                            if (!method.equals("pedirAudios")) {
                                break;
                            }
                            // The result is wrapped and parked in AudioFolderHelper.callback so it
                            // can be answered later, after the picker started with request code
                            // 7331 returns.
                            DeferredReply reply = new DeferredReply(result, 2);
                            AudioFolderHelper.callback = reply;
                            try {
                                // Opens the system folder picker at a preset initial folder URI.
                                Intent addFlags = new Intent("android.intent.action.OPEN_DOCUMENT_TREE").putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes")).addFlags(65);
                                mainActivity.startActivityForResult(addFlags, 7331);
                                return;
                            } catch (Exception unused4) {
                                // If the picker cannot start, the parked callback is cleared and
                                // the call answers FALSE at once.
                                AudioFolderHelper.callback = null;
                                reply.success(Boolean.FALSE);
                                return;
                            }
                        }
                        case 568663652: {
                            if (!method.equals("pararAudio")) {
                                break;
                            }
                            // Stops playback and answers null right away.
                            AudioFolderHelper.stopAudio();
                            result.success(null);
                            return;
                        }
                        case 1251643669: {
                            if (!method.equals("reproducirAudio")) {
                                break;
                            }
                            Context applicationContext6 = mainActivity.getApplicationContext();
                            // Defaults are "desde" 0, "n" 1 and "maxMs" 180000, and "n" must
                            // arrive as an Integer because of the cast.
                            Number number2 = (Number) methodCall.argument("desde");
                            if (number2 == null) {
                                number2 = 0;
                            }
                            long since = number2.longValue();
                            Integer num = (Integer) methodCall.argument("n");
                            int count = num != null ? num.intValue() : 1;
                            Number number3 = (Number) methodCall.argument("maxMs");
                            if (number3 == null) {
                                number3 = 180000;
                            }
                            long maxMs = number3.longValue();
                            DeferredReply sink = new DeferredReply(result, 3);
                            // Without a stored folder URI the call answers "sin_permiso" and lists
                            // nothing.
                            if (AudioFolderHelper.folderUri(applicationContext6) == null) {
                                sink.success("sin_permiso");
                                return;
                            }
                            Uri folderUri = AudioFolderHelper.folderUri(applicationContext6);
                            List uris;
                            if (folderUri == null) {
                                uris = CollectionsKt.emptyList();
                            } else {
                                String treeDocumentId = DocumentsContract.getTreeDocumentId(folderUri);
                                // Lists the children of the tree's root document, and only
                                // directories among them are used next.
                                ArrayList children = AudioFolderHelper.listChildren(applicationContext6, folderUri, treeDocumentId);
                                ArrayList folders = new ArrayList();
                                for (Object child : children) {
                                    if (((DocumentEntry) child).mimeType.equals("vnd.android.document/directory")) {
                                        folders.add(child);
                                    }
                                }
                                // Sub-folders other than "Sent"; the files of two of them are searched.
                                ArrayList receivedFolders = new ArrayList();
                                for (Object folder : folders) {
                                    if (!((DocumentEntry) folder).name.equals("Sent")) {
                                        receivedFolders.add(folder);
                                    }
                                }
                                // The remaining folders are sorted and cut to the first two before
                                // their files are listed.
                                Iterable searchedFolders = CollectionsKt.take(CollectionsKt.sortedWith(receivedFolders, new LambdaComparator(7)), 2);
                                ArrayList files = new ArrayList();
                                for (Object folder : searchedFolders) {
                                    CollectionsKt.addAll(files, AudioFolderHelper.listChildren(applicationContext6, folderUri, ((DocumentEntry) folder).documentId));
                                }
                                ArrayList audioFiles = new ArrayList();
                                for (Object file : files) {
                                    DocumentEntry documentEntry = (DocumentEntry) file;
                                    String name = documentEntry.name;
                                    // Keeps non-directory files modified at or after "desde" whose
                                    // names end in .opus, .ogg or .m4a; with desde 0, every such
                                    // file qualifies.
                                    if (!documentEntry.mimeType.equals("vnd.android.document/directory") && documentEntry.lastModified >= since
                                            && (name.endsWith(".opus") || name.endsWith(".ogg") || name.endsWith(".m4a"))) {
                                        audioFiles.add(file);
                                    }
                                }
                                // The matching files are sorted, then each is turned into a
                                // document URI under the granted tree.
                                Iterable sortedWith = CollectionsKt.sortedWith(audioFiles, new LambdaComparator(6));
                                ArrayList fileUris = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedWith, 10));
                                Iterator it4 = sortedWith.iterator();
                                while (it4.hasNext()) {
                                    fileUris.add(DocumentsContract.buildDocumentUriUsingTree(folderUri, ((DocumentEntry) it4.next()).documentId));
                                }
                                uris = fileUris;
                            }
                            // A count below 1 is raised to 1, so n = 0 or a negative n still takes
                            // one file.
                            if (count < 1) {
                                count = 1;
                            }
                            List toPlay = CollectionsKt.take(uris, count);
                            // With no matching file the call answers "no_encontrado".
                            if (toPlay.isEmpty()) {
                                sink.success("no_encontrado");
                                return;
                            }
                            // Playback starts at index 0 of the chosen URIs with maxMs as its
                            // limit, and the answer goes through sink.
                            AudioFolderHelper.play(applicationContext6, toPlay, 0, maxMs, sink);
                            return;
                        }
                        case 1843668344: {
                            if (!method.equals("audiosPermiso")) {
                                break;
                            }
                            Context applicationContext7 = mainActivity.getApplicationContext();
                            // Answers true when a folder URI is stored.
                            result.success(AudioFolderHelper.folderUri(applicationContext7) != null);
                            return;
                        }
                        default:
                            break;
                    }
                }
                result.notImplemented();
                return;
            }
        }
    }
}
