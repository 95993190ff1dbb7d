/*
 * Combines many unrelated roles in one class. Each constructor fixes a kind code and stores two
 * collaborators in first and second, and each method casts those fields to the types its role
 * needs. A method therefore only works on an instance built by the constructor that stored those
 * types. The roles include dispatching Flutter method-channel messages, answering permission
 * calls, routing platform-view requests between a hybrid controller and the classic controller,
 * and building qualified class names from string and name tables. Others fail pending API tasks,
 * register location listeners, parse system-chrome JSON, enhance Java member types from
 * nullability annotations, and keep a saved-state registry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.AccessibilityBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose handler; {@link #kind} selects which role the instance plays and how
 * {@link #first} and {@link #second} are interpreted.
 */
public final class ChannelHandler implements CallHandler, ResolverDelegate, ChannelDelegate, PlatformViewsHandler,
        PlatformViewsHandlerV2, MessageHandler, StringNameResolver, ClientCall, CompletionListener, ReplyCallback {
    public static ChannelHandler sharedInstance;
    public static SharedState sharedState;
    /**
     * Role code set by the constructor. Constructors and toString switch on it; the other methods
     * assume a role through the casts they apply to first and second.
     */
    public final int kind;
    /**
     * First collaborator of the role; its type depends on the constructor. Examples are the
     * LongSparseArray of events by id, the Context of the permission handler, or the method
     * channel made by the messenger constructor.
     */
    public Object first;
    /**
     * Second collaborator. Examples are the PriorityQueue of event ids paired with the
     * LongSparseArray, the HybridViewsController used for view routing, or the Recreator created
     * lazily by enableStateRecreation.
     */
    public Object second;

    @Override
    public void onMessage(ByteBuffer buffer, BinaryReply reply) {
        // In this role second is the channel that owns this handler and first is the call handler.
        // The channel's codec both decodes the incoming call and encodes any error reply.
        FlutterMethodChannel channel = (FlutterMethodChannel) this.second;
        MethodCodec codec = channel.codec;
        // Decoding runs outside the try block, so a malformed buffer throws out of this method
        // instead of being answered with an error envelope.
        MethodCall call = codec.decodeMethodCall(buffer);
        // The MethodResult wraps the binary reply, so the handler may answer later through it.
        // Only a RuntimeException thrown during the synchronous dispatch is caught here.
        try {
            ((CallHandler) first).onMethodCall(call, new MethodResult(0, this, reply));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
            // The failure is still answered so the caller is not left waiting. The envelope holds
            // the code "error", the exception message, no details and the full stack trace text.
            reply.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.getMessage(), null, Log.getStackTraceString(e)));
        }
    }

    /**
     * Builds the roles that take no collaborators. Kind 9 leaves both fields null, and 21 creates
     * the two synchronized weak maps read by failPendingCalls. Kind 23 pairs a SparseIntArray with
     * the default ApiAvailability. Any other kind creates the event array and id queue used by
     * pollMotionEvent.
     */
    public ChannelHandler(int i1) {
        kind = i1;
        switch (kind) {
            case 9: {
                break;
            }
            case 21: {
                // Weak keys let an entry disappear once nothing else refers to its key. The
                // synchronized wrappers are the objects failPendingCalls locks while copying.
                first = Collections.synchronizedMap(new WeakHashMap<>());
                second = Collections.synchronizedMap(new WeakHashMap<>());
                break;
            }
            case 23: {
                ApiAvailability availability = ApiAvailability.DEFAULT;
                first = new SparseIntArray();
                second = availability;
                break;
            }
            default: {
                first = new LongSparseArray<>();
                second = new PriorityQueue<>();
                break;
            }
        }
    }

    /**
     * Kind 16 keeps the given object together with the thread that built the instance. Every other
     * kind stores the object in second and starts the empty entry list that appendEntry fills and
     * toString prints for kind 5.
     */
    public ChannelHandler(int i1, Object k) {
        kind = i1;
        switch (kind) {
            case 16: {
                first = k;
                second = Thread.currentThread();
                break;
            }
            default: {
                second = k;
                first = new ArrayList<String>();
            }
        }
    }

    public ChannelHandler(int i1, Object o1, Object o2) {
        kind = i1;
        // The argument order is crossed: o1 lands in second and o2 in first.
        second = o1;
        first = o2;
    }

    public ChannelHandler(ListenerHost host, ListenerHolder holder, int i) {
        // Kind 22 keeps the host and the holder; the int argument is not stored.
        kind = 22;
        this.second = host;
        this.first = holder;
    }

    public ChannelHandler(StringTable strings, QualifiedNameTable qualifiedNames) {
        // Kind 4 backs getString, getQualifiedClassName and isLocalClassName. The getClass calls
        // throw a NullPointerException here when either table is null.
        kind = 4;
        strings.getClass();
        qualifiedNames.getClass();
        this.first = strings;
        this.second = qualifiedNames;
    }

    public ChannelHandler(ChannelSource source, DispatchHandler handler) {
        kind = 3;
        this.first = source;
        this.second = handler;
        // The handler's callback is set to a DispatchCallback that points back at this instance,
        // so the two objects refer to each other from construction on.
        handler.callback = new DispatchCallback(24, this);
    }

    public ChannelHandler(SavedStateStore store, int i1) {
        kind = i1;
        // Kind 12 keeps the store and puts a nested kind 11 handler over the same store in second.
        // Any other kind keeps only the store.
        switch (i1) {
            case 12:
                this.first = store;
                second = new ChannelHandler(store, 11);
                return;
            default:
                this.first = store;
                return;
        }
    }

    public ChannelHandler(Context context, EmptyMarker appSettings, PermissionManager manager,
            ServiceStatusChecker serviceChecker) {
        // Kind 0 is the permission method handler. Only the context and the permission manager are
        // stored, and the settings marker and service checker arguments are dropped.
        // checkServiceStatus calls the static ServiceStatusChecker.check instead of using the
        // checker.
        kind = 0;
        this.first = context;
        this.second = manager;
    }

    public ChannelHandler(EnhancementComponents components) {
        kind = 18;
        // Kind 18 pairs the components with a new DefaultProvider of mode 10.
        DefaultProvider provider = new DefaultProvider(10);
        this.first = components;
        second = provider;
    }

    public ChannelHandler(QualifierResolver resolver, NullabilityStates states, LanguageSettings settings) {
        // Kind 14 serves getNullability and getNullabilityFromAnnotations. The states are
        // null-checked; the language settings argument is not stored.
        kind = 14;
        states.getClass();
        this.first = resolver;
        this.second = states;
    }

    @Override
    public void onReply(Object o1) {
        // Runs when a sent configuration is acknowledged: first is that configuration and second
        // holds the queue. The configuration is removed; if the queue is then empty the method
        // returns quietly, otherwise it logs the removed generation.
        ConfigurationQueue configurations = (ConfigurationQueue) this.second;
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) configurations.queue;
        SentConfiguration sent = (SentConfiguration) this.first;
        queue.remove(sent);
        if (((ConcurrentLinkedQueue) configurations.queue).isEmpty()) {
            return;
        }
        Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + sent.generation);
    }

    /**
     * Adds a "name=value" entry that {@link #toString()} prints.
     **/
    public void appendEntry(Object o1, String s) {
        // The entry is formatted as it is added, so later changes to the value object do not show
        // in toString.
        String s1 = s + "=" + o1;
        ArrayList k = (ArrayList) this.first;
        k.add(s1);
    }

    @Override
    public String toString() {
        // Only kind 5 has a custom form: the simple class name of second, then the entries in
        // braces, separated by commas. For example, second being a Point with entries "x=1" and
        // "y=2" gives "Point{x=1, y=2}", and no entries give "Point{}".
        switch (this.kind) {
            case 5: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(second.getClass().getSimpleName());
                builder.append('{');
                ArrayList k = (ArrayList) this.first;
                int size = k.size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) k.get(i));
                    // The separator is skipped after the last entry so no trailing comma appears.
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    @Override
    public boolean isSurfaceControlEnabled() {
        FlutterJNI flutterJni = ((HybridViewsController) this.second).flutterJni;
        // Without an attached FlutterJNI the answer is false rather than an error.
        if (flutterJni == null) {
            return false;
        } else {
            return flutterJni.IsSurfaceControlEnabled();
        }
    }

    @Override
    public void createPlatformView(PlatformViewRequest request) {
        // The factory registry and the view map are read from the controller reached through the
        // hybrid controller's view handler, not from second itself.
        HybridViewsController controller = (HybridViewsController) ((HybridViewsController) this.second).viewHandler.controller;
        ViewFactoryRegistry registry = controller.registry;
        String viewType = request.viewType;
        int viewId = request.viewId;
        ViewFactory factory = (ViewFactory) registry.factories.get(viewType);
        // An unregistered view type reports a failure and creates nothing.
        if (factory == null) {
            CallbackDispatcher.failWithValue(viewType, "Trying to create a platform view of unregistered type: ");
            return;
        }
        ByteBuffer params = request.params;
        // The request params are decoded with the factory's own codec when present; with no params
        // the factory receives null.
        EmbeddedView platformView = factory.create(params != null ? factory.argsCodec.decodeMessage(params) : null);

        View view = platformView.getView();
        // A view whose getView returns null is rejected before anything is stored, so
        // platformViews only receives views that have an Android View.
        if (view == null) {
            StateErrors.illegalState("PlatformView#getView() returned null, but an Android view reference was expected.");
            return;
        }
        view.setLayoutDirection(request.direction);
        controller.platformViews.put(viewId, platformView);
    }

    @Override
    public void onTouch(TouchEvent event) {
        // Routing rule shared by the view methods below. Ids the hybrid controller in second knows
        // are handled by its view handler, and every other id goes to the channel handler of the
        // classic PlatformViewsController in first.
        HybridViewsController l = (HybridViewsController) this.second;
        if (l.getPlatformViewById(event.viewId) != null) {
            l.viewHandler.onTouch(event);
            return;
        }
        ((PlatformViewsController) first).channelHandler.onTouch(event);
    }

    public ChannelHandler(String k, Transformer l) {
        // Kind 19 stores the name, null-checked, together with the transformer.
        kind = 19;
        k.getClass();
        this.first = k;
        this.second = l;
    }

    @Override
    public void onMethodCall(MethodCall call, ResultSink result) {
        // Handles the permission plugin calls: first holds the Context and second the
        // PermissionManager. Each case answers through the result cast to MethodResult, and an
        // unknown method name gets notImplemented.
        Context context = (Context) this.first;
        PermissionManager manager = (PermissionManager) this.second;
        switch (call.method) {
            case "requestPermissions": {
                List types = (List) call.arguments;
                MethodResult methodResult = (MethodResult) result;
                ResultCallback callback = new ResultCallback(methodResult, 2);
                // Only one request runs at a time. While any permission answer is still
                // outstanding, a new request is refused with an error and the stored callback is
                // kept.
                if (manager.pendingRequestCount > 0) {
                    methodResult.error("PermissionHandler.PermissionManager", "A request for permissions is already running, please wait for it to finish before doing another request (note that you can request multiple permissions at the same time).", null);
                    return;
                }
                if (manager.activity == null) {
                    Log.d("permissions_handler", "Unable to detect current Activity.");
                    methodResult.error("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.", null);
                    return;
                }
                // Per-request state is reset here. results collects one status per requested type,
                // and pendingRequestCount counts permission strings that wait for the system
                // dialog.
                manager.callback = callback;
                manager.results = new HashMap<>();
                manager.rationaleStates = new HashMap<>();
                manager.pendingRequestCount = 0;
                ArrayList permissions = new ArrayList<>();
                for (Integer type : (List<Integer>) types) {
                    // A type already at status 1 is recorded as 1 without asking again. An
                    // existing entry for the same type is not overwritten, so a repeated type
                    // keeps its first recorded status.
                    if (manager.checkPermissionStatus(type.intValue()) == 1) {
                        if (!manager.results.containsKey(type)) {
                            manager.results.put(type, 1);
                        }
                        continue;
                    }
                    // A type with manifest permissions either opens a settings screen, with its
                    // own request code from 209 to 214, or is queued for the runtime dialog.
                    // Because of the SDK checks, type 22 below Android 11 (R), 24 below 8.0 (O)
                    // and 34 below 12 (S) fall through to the generic branch.
                    ArrayList permissionsList = PermissionNames.fromManifest(manager.activity, type);
                    if (permissionsList != null && !permissionsList.isEmpty()) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (type.intValue() == 16) {
                            manager.launchSettingsRequest(209, "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        } else if (sdk >= Build.VERSION_CODES.R && type.intValue() == 22) {
                            manager.launchSettingsRequest(210, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        } else if (type.intValue() == 23) {
                            manager.launchSettingsRequest(211, "android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        } else if (sdk >= Build.VERSION_CODES.O && type.intValue() == 24) {
                            manager.launchSettingsRequest(212, "android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                        } else if (type.intValue() == 27) {
                            manager.launchSettingsRequest(213, "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        } else if (sdk >= Build.VERSION_CODES.S && type.intValue() == 34) {
                            manager.launchSettingsRequest(214, "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                        } else if (type.intValue() == 37 || type.intValue() == 0) {
                            if (manager.isCalendarDeclared()) {
                                permissions.add("android.permission.WRITE_CALENDAR");
                                permissions.add("android.permission.READ_CALENDAR");
                                manager.pendingRequestCount += 2;
                            } else {
                                manager.results.put(type, 0);
                            }
                        } else {
                            // The count grows by the size of the manifest list. For example, a
                            // list of 2 entries with 1 request already pending leaves the count at
                            // 3.
                            permissions.addAll(permissionsList);
                            int pending = manager.pendingRequestCount;
                            manager.pendingRequestCount = permissionsList.size() + pending;
                        }
                        continue;
                    }
                    // A type with no manifest permissions is answered with 0, except type 22 below
                    // Android 11, which is answered with 2.
                    if (!manager.results.containsKey(type)) {
                        manager.results.put(type, 0);
                        if (type.intValue() == 22 && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            // Not available before Android 11.
                            manager.results.put(type, 2);
                            continue;
                        }
                        manager.results.put(type, 0);
                    }
                }

                // The rationale flags are stored before the dialog opens, because the answer can
                // change once the user responds. Request code 24 links the dialog's result back to
                // this request.
                if (permissions.size() > 0) {
                    String[] requested = (String[]) permissions.toArray(new String[0]);
                    for (String permission : requested) {
                        manager.rationaleStates.put(permission, ActivityPermissions.shouldShowRationale(manager.activity, permission));
                    }

                    ActivityPermissions.request(manager.activity, requested, 24);
                }

                // If nothing waits on the dialog, for example when every type was already at
                // status 1, the collected results are sent at once. Otherwise the answer comes
                // later through the stored callback.
                ResultCallback pendingCallback = manager.callback;
                if (pendingCallback != null && manager.pendingRequestCount == 0) {
                    HashMap results = manager.results;
                    pendingCallback.result.success(results);
                }
                return;
            }
            case "shouldShowRequestPermissionRationale": {
                // The argument is read through toString, so an Integer and a numeric String both
                // parse; non-numeric text throws NumberFormatException.
                int permissionValue = Integer.parseInt(call.arguments.toString());
                Activity activity = manager.activity;
                if (activity == null) {
                    Log.d("permissions_handler", "Unable to detect current Activity.");
                    ((MethodResult) result).error("PermissionHandler.PermissionManager", "Unable to detect current Android Activity.", null);
                    return;
                }

                ArrayList permissions = PermissionNames.fromManifest(activity, permissionValue);
                // A null permission list and an empty one both answer false; only the log line
                // differs.
                if (permissions == null) {
                    Log.d("permissions_handler", "No android specific permissions needed for: " + permissionValue);
                    Boolean b = false;
                    ((MethodResult) result).success(b);
                    return;
                }

                if (permissions.isEmpty()) {
                    Log.d("permissions_handler", "No permissions found in manifest for: " + permissionValue + " no need to show request rationale");
                    Boolean b = false;
                    ((MethodResult) result).success(b);
                    return;
                }

                // Only the first manifest permission of the type decides the answer.
                Boolean b = ActivityPermissions.shouldShowRationale(manager.activity, (String) permissions.get(0));
                ((MethodResult) result).success(b);
                return;
            }
            case "openAppSettings": {
                // Without a context no settings screen can be started, so the call is answered
                // with an error.
                if (context == null) {
                    Log.d("permissions_handler", "Context cannot be null.");
                    ((MethodResult) result).error("PermissionHandler.AppSettingsManager", "Android context cannot be null.", null);
                    return;
                }

                try {
                    // Opens this app's system details page through a "package:" URI.
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context
                    // that is not an Activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the
                    // settings screen out of the back stack and the recents list.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                    Boolean b = true;
                    ((MethodResult) result).success(b);
                    return;
                } catch (Exception e) {
                    Boolean b = false;
                    ((MethodResult) result).success(b);
                    return;
                }
            }
            case "checkPermissionStatus": {
                // Answers with the manager's integer status for the parsed permission type.
                Integer permission = manager.checkPermissionStatus(Integer.parseInt(call.arguments.toString()));
                ((MethodResult) result).success(permission);
                return;
            }
            case "checkServiceStatus": {
                MethodResult methodResult = (MethodResult) result;
                // Both ResultCallbacks wrap the same MethodResult, with modes 0 and 1; the checker
                // chooses which of them answers.
                ServiceStatusChecker.check(Integer.parseInt(call.arguments.toString()), context, new ResultCallback(methodResult, 0), new ResultCallback(methodResult, 1));
                return;
            }
            default:
                ((MethodResult) result).notImplemented();
        }
    }

    @Override
    public void dispose(int i) {
        HybridViewsController l = (HybridViewsController) this.second;
        // A hybrid view is disposed by the hybrid view handler; any other id goes to the classic
        // controller.
        if (l.getPlatformViewById(i) != null) {
            l.viewHandler.dispose(i);
            return;
        }
        ((PlatformViewsController) first).channelHandler.dispose(i);
    }

    @Override
    public void offset(int i, double d, double d1) {
        // Offsets apply only to classic views; for a hybrid id the call does nothing.
        if (((HybridViewsController) this.second).getPlatformViewById(i) != null) {
            return;
        }
        ((PlatformViewsController) first).channelHandler.offset(i, d, d1);
    }

    @Override
    public void synchronizeToNativeViewHierarchy(boolean z) {
        ((PlatformViewsController) first).synchronizeToNativeViewHierarchy = z;
    }

    @Override
    public long createForTextureLayer(PlatformViewRequest request) {
        // This method never checks the hybrid controller; texture-layer creation goes straight to
        // the classic controller.
        return ((PlatformViewsController) first).channelHandler.createForTextureLayer(request);
    }

    @Override
    public void resize(ResizeRequest request, ResultCallback callback) {
        // For a hybrid id the method returns without calling the callback; only classic views are
        // resized and answered.
        if (((HybridViewsController) this.second).getPlatformViewById(request.viewId) != null) {
            return;
        }
        ((PlatformViewsController) first).channelHandler.resize(request, callback);
    }

    @Override
    public void clearFocus(int i) {
        HybridViewsController l = (HybridViewsController) this.second;
        if (l.getPlatformViewById(i) != null) {
            l.viewHandler.clearFocus(i);
            return;
        }
        ((PlatformViewsController) first).channelHandler.clearFocus(i);
    }

    @Override
    public boolean usesVirtualDisplay(int i) {
        // A hybrid view never reports a virtual display; other ids defer to the classic
        // controller.
        if (((HybridViewsController) this.second).getPlatformViewById(i) != null) {
            return false;
        }
        return ((PlatformViewsController) first).usesVirtualDisplay(i);
    }

    @Override
    public View getPlatformViewById(int i) {
        HybridViewsController l = (HybridViewsController) this.second;
        // For a hybrid id the hybrid lookup runs twice; the classic lookup runs only when the
        // hybrid one finds nothing.
        if (l.getPlatformViewById(i) != null) {
            return l.getPlatformViewById(i);
        }
        return ((PlatformViewsController) first).getPlatformViewById(i);
    }

    @Override
    public void attachAccessibilityBridge(AccessibilityBridge bridge) {
        ((PlatformViewsController) first).accessibilityEventsDelegate.accessibilityBridge = bridge;
        ((HybridViewsController) this.second).accessibilityDelegate.bridge = bridge;
    }

    @Override
    public void setDirection(int i, int i1) {
        HybridViewsController l = (HybridViewsController) this.second;
        // A direction change follows the same routing: hybrid ids go to the hybrid view handler,
        // others to the classic controller.
        if (l.getPlatformViewById(i) != null) {
            l.viewHandler.setDirection(i, i1);
            return;
        }
        ((PlatformViewsController) first).channelHandler.setDirection(i, i1);
    }

    @Override
    public void createForPlatformViewLayer(PlatformViewRequest request) {
        ((PlatformViewsController) this.first).channelHandler.createForPlatformViewLayer(request);
    }

    public ChannelHandler(BinaryMessenger messenger, PackageManager k) {
        // Kind 10 keeps the PackageManager in first and registers a DispatchHandler on the
        // flutter/processtext channel with the standard codec. The channel itself is not stored.
        kind = 10;
        DispatchHandler callback = new DispatchHandler(28, this);
        first = k;
        FlutterMethodChannel channel = new FlutterMethodChannel(messenger, "flutter/processtext", StandardCodec.INSTANCE);
        channel.setMethodCallHandler(callback);
    }

    public ChannelHandler(BinaryMessenger messenger, int i1) {
        // Creates the channel for the kind, stores it in first and sets a dispatcher that points
        // back at this instance as its handler. Kind 17 uses flutter/textinput with the JSON
        // codec; 8 and 7 use flutter/platform_views and flutter/platform_views_2 with the standard
        // codec. Any other kind uses flutter/platform with the JSON codec.
        kind = i1;
        switch (kind) {
            case 17: {
                DispatchListener listener = new DispatchListener(8, this);
                FlutterMethodChannel channel = new FlutterMethodChannel(messenger, "flutter/textinput", JsonCodec.INSTANCE);
                first = channel;
                channel.setMethodCallHandler(listener);
                break;
            }
            case 8: {
                DispatchCallback callback = (new DispatchCallback(26, this));
                first = (new FlutterMethodChannel(messenger, "flutter/platform_views", StandardCodec.INSTANCE));
                ((FlutterMethodChannel) first).setMethodCallHandler(callback);
                break;
            }
            case 7: {
                DispatchHandler handler = (new DispatchHandler(26, this));
                first = (new FlutterMethodChannel(messenger, "flutter/platform_views_2", StandardCodec.INSTANCE));
                ((FlutterMethodChannel) first).setMethodCallHandler(handler);
                break;
            }
            default: {
                DispatchHandler handler = new DispatchHandler(25, this);
                FlutterMethodChannel channel = new FlutterMethodChannel(messenger, "flutter/platform", JsonCodec.INSTANCE);
                first = channel;
                channel.setMethodCallHandler(handler);
            }
        }
    }

    @Override
    public String getString(int i) {
        String s = (String) ((StringTable) this.first).strings.get(i);
        // The getClass call turns a null table entry into an immediate NullPointerException
        // instead of returning null.
        s.getClass();
        return s;
    }

    @Override
    public String getQualifiedClassName(int i) {
        // Packages are joined with "/" and class names with ".", and the two parts are joined with
        // "/". For example, packages [kotlin, collections] and classes [Map, Entry] give
        // "kotlin/collections/Map.Entry"; with no packages the result is "Map.Entry".
        VehicleInfo segments = collectPathSegments(i);
        List packages = (List) segments.first;
        String className = CollectionsKt.joinToString((List) segments.second, ".", "", "", -1, "...", null);
        if (packages.isEmpty()) {
            return className;
        }
        return CollectionsKt.joinToString(packages, "/", "", "", -1, "...", null) + "/" + className;
    }

    @Override
    public boolean isLocalClassName(int i) {
        // True when any entry on the chain has name kind ordinal 2.
        VehicleInfo segments = collectPathSegments(i);
        return (Boolean) segments.third;
    }

    /**
     * Walks the qualified-name chain from {@code i} up to the root, splitting it into
     * package segments and class-name segments.
     **/
    public VehicleInfo collectPathSegments(int i) {
        // The walk follows parentIndex until it reaches -1 and uses addFirst, so segments come out
        // root first. For example, Entry (class) has parent Map (class), whose parent is
        // collections (package), whose parent is kotlin (package); the result is packages [kotlin,
        // collections] and classes [Map, Entry].
        LinkedList packageSegments = new LinkedList<>();
        LinkedList classNameSegments = new LinkedList<>();
        boolean isSynthetic = false;
        QualifiedNameEntry entry;
        for (; i != -1; i = entry.parentIndex) {
            entry = (QualifiedNameEntry) ((QualifiedNameTable) second).entries.get(i);
            String name = (String) ((StringTable) first).strings.get(entry.shortNameIndex);
            NameKind nameKind = entry.kind;
            nameKind.getClass();
            // Ordinals 0 and 2 add a class segment, and 2 also sets the flag; ordinal 1 adds a
            // package segment. Any other ordinal adds nothing, but the walk still continues to the
            // parent.
            switch (nameKind.ordinal()) {
                case 0: {
                    classNameSegments.addFirst(name);
                    break;
                }
                case 1: {
                    packageSegments.addFirst(name);
                    break;
                }
                case 2: {
                    classNameSegments.addFirst(name);
                    isSynthetic = true;
                    break;
                }
            }
        }
        return new VehicleInfo(packageSegments, classNameSegments, isSynthetic);
    }

    public void failPendingCalls(boolean z, Status status) {
        // Fails the tasks tracked in the two maps of a kind 21 instance. When z is true every
        // entry is handled; when z is false, only entries whose value is true.
        HashMap map;
        // Each map is copied while its own lock is held, so the loops below run on snapshots and
        // are not disturbed by entries added or removed meanwhile.
        synchronized ((Map) first) {
            map = new HashMap<>((Map) first);
        }
        HashMap map1;
        synchronized ((Map) second) {
            map1 = new HashMap<>((Map) second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            // The first selected entry of the first map ends the method after Checks.fail, so in
            // that case the second map is not processed.
            entry.getKey().getClass();
            Checks.fail();
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
            if (!z && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskSource) entry.getKey()).trySetException(new ApiFailure(status));
        }
    }

    @Override
    public void onComplete(TaskResult result) {
        ((Map) ((ChannelHandler) second).second).remove((TaskSource) first);
    }

    @Override
    public void accept(Object o1, Object o2) {
        // Registers location updates for a kind 25 instance: first is the listener reference and
        // second the request. o1 is the client and o2 the task source that the service callbacks
        // complete.
        TaskSource taskSource = (TaskSource) o2;
        LocationClient client = (LocationClient) o1;
        ListenerRef listenerRef = (ListenerRef) this.first;
        LocationRequest request = (LocationRequest) this.second;
        client.getClass();
        ListenerHolder holder = listenerRef.getHolder();
        ListenerKey key = (ListenerKey) holder.listenerKey;
        Objects.requireNonNull(key);
        // z is true only when the client lists a feature named location_updates_with_callback with
        // version 1 or higher; a null feature array gives false.
        ApiFeature[] features = client.getAvailableFeatures();
        // Whether the service supports replacing an existing callback registration.
        boolean z;
        if (features != null) {
            int i = 0;

            ApiFeature feature;
            while (true) {
                if (i >= features.length) {
                    feature = null;
                    break;
                }

                feature = features[i];
                if ("location_updates_with_callback".equals(feature.name)) {
                    break;
                }

                ++i;
            }

            z = feature != null && feature.getVersion() >= 1L;
        } else {
            z = false;
        }

        // The client's listener map stays locked for the whole registration, so the lookup, the
        // replacement and the service call happen as one step.
        synchronized (client.listenerMap) {
            CallbackWrapper existing = (CallbackWrapper) client.listenerMap.get(key);
            CallbackWrapper wrapper;
            // Without the callback feature an existing wrapper for the key is reused. Its
            // reference is pointed at the new holder, the old holder's listener and key are
            // cleared, and existing becomes null so no old wrapper is sent.
            if (existing != null && !z) {
                ListenerRef ref = existing.listenerRef;
                synchronized (ref) {
                    ListenerHolder current = (ListenerHolder) ref.holder;
                    if (current != holder) {
                        current.listener = null;
                        current.listenerKey = null;
                        ref.holder = holder;
                    }

                    wrapper = existing;
                    existing = null;
                }
            } else {
                // Otherwise a new wrapper is stored and replaces any earlier one under the key; in
                // that case existing still refers to the earlier wrapper.
                wrapper = new CallbackWrapper(listenerRef);
                client.listenerMap.put(key, wrapper);
            }

            // With the feature, transaction 88 carries a registration that names the old wrapper,
            // if any, and the new one, followed by the request and a status-callback binder. The
            // id is the listener type, "@" and the listener's identity hash; for example, type
            // "Cb" and hash 42 give "Cb@42".
            if (z) {
                ServiceProxy proxy = (LocationService) client.getService();
                int identityHashCode = System.identityHashCode(key.listener);
                String id = key.listenerType + "@" + identityHashCode;
                ListenerRegistration registration = new ListenerRegistration(2, existing == null ? null : existing, wrapper, null, id);
                StatusCallback statusCallback = new StatusCallback(null, taskSource);
                Parcel parcel = proxy.obtainParcel();
                ParcelWriter.write(parcel, registration);
                ParcelWriter.write(parcel, request);
                parcel.writeStrongBinder(statusCallback);
                proxy.transact(parcel, 88);
            } else {
                // Without the feature, transaction 59 sends one update request. It wraps the
                // location request with Long.MAX_VALUE as its last value and a callback bound to
                // the task source and the wrapper.
                ServiceProxy proxy = (LocationService) client.getService();
                LocationRequestInternal internalRequest = new LocationRequestInternal(request, null, false, false, false, false, Long.MAX_VALUE);
                LocationUpdateCallback callback = new LocationUpdateCallback(taskSource, wrapper);
                int identityHashCode = System.identityHashCode(key.listener);
                String id = key.listenerType + "@" + identityHashCode;
                LocationUpdateRequest updateRequest = new LocationUpdateRequest(1, internalRequest, null, wrapper, null, callback, id);
                Parcel parcel = proxy.obtainParcel();
                ParcelWriter.write(parcel, updateRequest);
                proxy.transact(parcel, 59);
            }
        }
    }

    public static HashMap createTextEditingState(String text, int selStart, int selEnd, int composingStart, int composingEnd) {
        // Builds the map form of a text editing state. The selection start and end become
        // selectionBase and selectionExtent, and the composing start and end become composingBase
        // and composingExtent.
        HashMap state = new HashMap<>();
        state.put("text", text);
        state.put("selectionBase", selStart);
        state.put("selectionExtent", selEnd);
        state.put("composingBase", composingStart);
        state.put("composingExtent", composingEnd);
        return state;
    }

    /**
     * Converts encoded device orientations into an Android requested-orientation value,
     * or -1 when the array is empty.
     **/
    public static int parseDeviceOrientations(ChannelHandler handler, JSONArray array) throws NoSuchFieldException, JSONException {
        // Each recognised orientation sets one bit: ordinal 0 sets 1, 1 sets 4, 2 sets 2 and 3
        // sets 8, so repeats do not change the mask. firstOrientation keeps the mask after the
        // first element that set a bit, which is that element's own bit.
        int requestedOrientations = 0;
        int firstOrientation = 0;
        for (int index = 0; index < array.length(); index++) {
            String encoded = array.getString(index);
            DeviceOrientationKind match = null;
            for (DeviceOrientationKind orientation : DeviceOrientationKind.values()) {
                if (orientation.encodedName.equals(encoded)) {
                    match = orientation;
                    break;
                }
            }
            // A string that matches no encoded name throws, and no partial result is returned.
            if (match == null) {
                throw new NoSuchFieldException(ValueHelpers.concat("No such DeviceOrientation: ", encoded));
            }
            switch (match.ordinal()) {
                case 0:
                    requestedOrientations |= 1;
                    break;
                case 1:
                    requestedOrientations |= 4;
                    break;
                case 2:
                    requestedOrientations |= 2;
                    break;
                case 3:
                    requestedOrientations |= 8;
                    break;
                default:
                    break;
            }
            if (firstOrientation == 0) {
                firstOrientation = requestedOrientations;
            }
        }
        // An empty array, or one holding only orientations past ordinal 3, leaves the mask at 0
        // and returns -1.
        if (requestedOrientations == 0) {
            return -1;
        }
        // Each mask maps to a fixed result, and mixed masks without their own case use the first
        // orientation's bit to decide. For example, ordinals 0 then 2 give mask 3 and first bit 1,
        // which returns 1; listed the other way round, the first bit is 2 and the result is 0.
        switch (requestedOrientations) {
            case 2:
                return 0;
            case 3:
            case 6:
            case 7:
            case 9:
            case 12:
            case 13:
            case 14:
                if (firstOrientation == 2) {
                    return 0;
                }
                if (firstOrientation == 4) {
                    return 9;
                }
                if (firstOrientation == 8) {
                    return 8;
                }
                return 1;
            case 4:
                return 9;
            case 5:
                return 12;
            case 8:
                return 8;
            case 10:
                return 11;
            case 11:
                return 2;
            case 15:
                return 13;
            default:
                return 1;
        }
    }

    public static ArrayList parseSystemUiOverlays(ChannelHandler handler, JSONArray array) throws NoSuchFieldException, JSONException {
        ArrayList overlays = new ArrayList<>();
        // An unknown name throws. Ordinals 0 and 1 add TOP_OVERLAYS and BOTTOM_OVERLAYS, other
        // recognised names add nothing, and a repeated name is added again.
        for (int index = 0; index < array.length(); index++) {
            String encoded = array.getString(index);
            SystemUiOverlayKind match = null;
            for (SystemUiOverlayKind overlay : SystemUiOverlayKind.values()) {
                if (overlay.encodedName.equals(encoded)) {
                    match = overlay;
                    break;
                }
            }
            if (match == null) {
                throw new NoSuchFieldException(ValueHelpers.concat("No such SystemUiOverlay: ", encoded));
            }
            int ordinal = match.ordinal();
            if (ordinal == 0) {
                overlays.add(SystemUiOverlayKind.TOP_OVERLAYS);
            } else if (ordinal == 1) {
                overlays.add(SystemUiOverlayKind.BOTTOM_OVERLAYS);
            }
        }
        return overlays;
    }

    public static int parseSystemUiMode(ChannelHandler handler, String encoded) {
        try {
            // Compares the text with the name of each of the four modes 1 to 4, case-sensitively.
            // The match's ordinal 0, 1 or 2 maps to 1, 2 or 3, and any other ordinal to 4; no
            // match throws NoSuchFieldException. For example, "SystemUiMode.immersive" matches
            // mode 2.
            for (int mode : ValueHelpers.enumValues(4)) {
                String name;
                if (mode == 1) {
                    name = "SystemUiMode.leanBack";
                } else if (mode == 2) {
                    name = "SystemUiMode.immersive";
                } else if (mode == 3) {
                    name = "SystemUiMode.immersiveSticky";
                } else if (mode == 4) {
                    name = "SystemUiMode.edgeToEdge";
                } else {
                    throw null;
                }
                if (name.equals(encoded)) {
                    int ordinal = ValueHelpers.ordinalOf(mode);
                    if (ordinal == 0) {
                        return 1;
                    }
                    if (ordinal == 1) {
                        return 2;
                    }
                    if (ordinal == 2) {
                        return 3;
                    }
                    return 4;
                }
            }
            throw new NoSuchFieldException(ValueHelpers.concat("No such SystemUiMode: ", encoded));
        } catch (Throwable thrown) {
            // Every throwable, including the checked NoSuchFieldException, leaves through rethrow
            // without wrapping.
            throw rethrow(thrown);
        }
    }

    public static SystemChromeStyle parseSystemChromeStyle(ChannelHandler handler, JSONObject object) throws JSONException {
        // JSONObject.isNull is true both for a missing key and for a JSON null. Absent colours and
        // contrast flags therefore stay null, and absent brightness values become 0.
        Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
        int statusBarIconBrightness = !object.isNull("statusBarIconBrightness")
                ? ValueHelpers.parseBrightness(object.getString("statusBarIconBrightness")) : 0;
        Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !object.isNull("systemNavigationBarColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
        int navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness")
                ? ValueHelpers.parseBrightness(object.getString("systemNavigationBarIconBrightness")) : 0;
        Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
        SystemChromeStyle style = new SystemChromeStyle();
        style.statusBarColor = statusBarColor;
        style.statusBarIconBrightness = statusBarIconBrightness;
        style.systemStatusBarContrastEnforced = statusBarContrastEnforced;
        style.systemNavigationBarColor = navigationBarColor;
        style.systemNavigationBarIconBrightness = navigationBarIconBrightness;
        style.systemNavigationBarDividerColor = navigationBarDividerColor;
        style.systemNavigationBarContrastEnforced = navigationBarContrastEnforced;
        return style;
    }

    public ChannelHandler(ListenerRef k, LocationRequest l) {
        // Kind 25 stores the listener reference and the location request that accept reads.
        kind = 25;
        this.first = k;
        this.second = l;
    }

    @Override
    public void detach() {
        ((PlatformViewsController) this.first).detachAccessibilityBridge();
        ((HybridViewsController) this.second).detach();
    }

    public void uninstallHandlerMessageQueues() {
        ((SavedStateStore) this.first).performAttach();
    }

    public TypeEnhancer createTypeInfo(FunctionMember member, TypeContainer typeContainer, boolean isOptional, TypeContext context, QualifierTarget target, Transformer typeSelector) {
        // typeSelector picks the type to enhance from a member, such as its receiver, return type
        // or a parameter. It is applied to the member and to each overridden member, so the
        // enhancer also receives the overridden types. The context gains the annotations of the
        // member's selected type.
        JvmType memberType = (JvmType) typeSelector.invoke(member);
        Iterable overridden = member.getOverridden();
        overridden.getClass();
        ArrayList transformedArguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(overridden, 10));

        for (CallableMember overriddenMember : (Iterable<CallableMember>) overridden) {
            overriddenMember.getClass();
            transformedArguments.add((JvmType) typeSelector.invoke(overriddenMember));
        }

        TypeContext evaluatedTypeAnnotations = ContextUtils.withAnnotations(context, ((JvmType) typeSelector.invoke(member)).getAnnotations());
        return new TypeEnhancer(this, typeContainer, memberType, transformedArguments, isOptional, evaluatedTypeAnnotations, target);
    }

    /**
     * Enhances the receiver, parameter and return types of each member from its nullability
     * annotations and predefined signatures; members without changes are kept as they are.
     **/
    public ArrayList resolveAnnotatedTypes(TypeContext context, Collection members) {
        // Each input member yields exactly one output, in the same order. That output is either
        // the result of function.enhance or, when the labelled block is left early, the member
        // unchanged.
        context.getClass();
        ArrayList transformedTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(members, 10));
        for (CallableMember member : (Collection<CallableMember>) members) {
            enhance:
            {
                // Only FunctionMember instances are enhanced. A kind 2 function whose original
                // overrides exactly one member is also passed through untouched.
                if (!(member instanceof FunctionMember)) {
                    break enhance;
                }
                FunctionMember function = (FunctionMember) member;
                if (function.getKind() == 2 && function.getOriginal().getOverridden().size() == 1) {
                    break enhance;
                }
                // The member's own annotations are added to the outer context; every type below is
                // enhanced within this context.
                TypeContext memberContext = ContextUtils.withAnnotations(context, ((AbstractAnnotated) member).getAnnotations());

                // A non-default getter carries the annotations of a Java property.
                CallableMember annotationOwner;
                // For a Java property whose getter is not default, that getter supplies the
                // parameters and the receiver owner; otherwise the member itself does.
                if (member instanceof JavaPropertyMember) {
                    PropertyMember property = (JavaPropertyMember) member;
                    AccessorMember getter = property.getter;
                    if (Intrinsics.areEqual(getter == null ? null : Boolean.valueOf(getter.isDefault), Boolean.FALSE)) {
                        GetterMember getterMember = property.getter;
                        getterMember.getClass();
                        annotationOwner = getterMember;
                    } else {
                        annotationOwner = member;
                    }
                } else {
                    annotationOwner = member;
                }

                ReceiverParameter receiver = function.getExtensionReceiver();
                QualifierTarget valueParameterTarget = QualifierTarget.VALUE_PARAMETER;
                EnhancementResult receiverResult;
                // An extension receiver is enhanced with the annotations of its original receiver
                // parameter, when the annotation owner is a FunctionDeclaration that has one.
                if (receiver != null) {
                    TypeContainer functionOwner = (FunctionDeclaration) (!(annotationOwner instanceof FunctionDeclaration) ? null : annotationOwner);
                    ValueParameter originalReceiver;
                    if (functionOwner == null) {
                        originalReceiver = null;
                    } else {
                        originalReceiver = (ValueParameter) functionOwner.getOriginalReceiverParameter();
                    }
                    TypeSelector receiverSelector = TypeSelector.RECEIVER_TYPE;
                    receiverResult = createTypeInfo(function, originalReceiver, false,
                            originalReceiver == null ? memberContext : ContextUtils.withAnnotations(memberContext, originalReceiver.getAnnotations()),
                            valueParameterTarget, receiverSelector).enhance(null);
                } else {
                    receiverResult = null;
                }

                JavaMethodMember javaMethod;
                if (member instanceof JavaMethodMember) {
                    javaMethod = (JavaMethodMember) member;
                } else {
                    javaMethod = null;
                }
                PredefinedEnhancement predefined;
                // A Java method may have predefined enhancement data, keyed by the signature built
                // from its containing class and JVM descriptor. The lookup gives null when no data
                // is registered.
                if (javaMethod == null) {
                    predefined = null;
                } else {
                    String signature = SignatureUtils.signature((ConstructorInvocation) javaMethod.getContainingDeclaration(), ContextUtils.jvmDescriptor(javaMethod, 3));
                    predefined = (PredefinedEnhancement) PredefinedEnhancements.BY_SIGNATURE.get(signature);
                }
                if (predefined != null) {
                    predefined.parameterInfos.size();
                    function.getValueParameters().size();
                }

                Iterable parameters = annotationOwner.getValueParameters();
                parameters.getClass();
                ArrayList parameterResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                for (ValueParameter parameter : (Iterable<ValueParameter>) parameters) {
                    ParameterTypeSelector parameterSelector = new ParameterTypeSelector(20, parameter);
                    // Each parameter gets its own enhancer, and its context gains the parameter's
                    // annotations.
                    TypeEnhancer enhancer = createTypeInfo(function, parameter, false,
                            parameter == null ? memberContext : ContextUtils.withAnnotations(memberContext, parameter.getAnnotations()),
                            valueParameterTarget, parameterSelector);
                    TypeEnhancementInfo info;
                    if (predefined == null) {
                        info = null;
                    } else {
                        ArrayList parameterInfos = predefined.parameterInfos;
                        // The predefined info is picked by the parameter's index; getOrNull gives
                        // null when the list is shorter.
                        info = (TypeEnhancementInfo) CollectionsKt.getOrNull(parameterInfos, parameter.index);
                    }
                    EnhancementResult result = enhancer.enhance(info);
                    JvmType enhancedType = result.type;
                    boolean changed = result.changed;
                    JvmType type;
                    // An unchanged enhancement keeps the parameter's declared type, which the
                    // default-value parsing below uses.
                    if (changed) {
                        type = enhancedType;
                    } else {
                        type = parameter.getType();
                        type.getClass();
                    }
                    parameter.getClass();

                    // Default value declared through annotations, if any.
                    NullDefault nullDefault = NullDefault.INSTANCE;
                    Annotations annotations = parameter.getAnnotations();
                    QualifiedName defaultValueName = AnnotationNames.DEFAULT_VALUE;
                    defaultValueName.getClass();
                    // A default-value annotation counts only when its first argument is a string
                    // constant; otherwise a default-null annotation is looked for.
                    Annotated defaultValueAnnotation = annotations.find(defaultValueName);
                    ConstantValue argument;
                    ConstantValue firstArgument;
                    if (defaultValueAnnotation != null && (firstArgument = AnnotationUtils.firstArgument(defaultValueAnnotation)) != null) {
                        if (!(firstArgument instanceof StringConstant)) {
                            firstArgument = null;
                        }
                        argument = (StringConstant) firstArgument;
                    } else {
                        argument = null;
                    }
                    String defaultText;
                    Preconditions defaultValue;
                    if (argument != null && (defaultText = (String) argument.value) != null) {
                        defaultValue = new StringDefault(defaultText);
                    } else {
                        Annotations parameterAnnotations = parameter.getAnnotations();
                        QualifiedName defaultNullName = AnnotationNames.DEFAULT_NULL;
                        defaultNullName.getClass();
                        if (parameterAnnotations.has(defaultNullName)) {
                            defaultValue = nullDefault;
                        } else {
                            defaultValue = null;
                        }
                    }

                    boolean declaresDefault;
                    if (defaultValue instanceof StringDefault) {
                        String text = ((StringDefault) defaultValue).value;
                        Object constant = text;
                        type.getClass();
                        constant.getClass();
                        Classifier classifier = type.getConstructor().getDeclaration();
                        ConstructorInvocation enumClass;
                        DefaultValue parsed;
                        // For an enum type, the text must name a classifier of kind 4 inside the
                        // enum's scope, found by simple name. The enum default itself stores no
                        // value.
                        if (classifier instanceof ConstructorInvocation && (enumClass = (ConstructorInvocation) classifier).getKind() == 3) {
                            Classifier entry = enumClass.getInnerScope().findClassifier(SimpleName.identifier(text), 2);
                            if (entry instanceof ConstructorInvocation && ((ConstructorInvocation) entry).getKind() == 4) {
                                parsed = new EnumDefault();
                            } else {
                                parsed = null;
                            }
                        } else {
                            JvmType plainType = TypeUtils.withNullability(type, false);
                            NumberLiteral literal;
                            // A 0x or 0X prefix selects radix 16, a 0b or 0B prefix radix 2, and
                            // the prefix is removed. For example, "0x7F" for a byte gives digits
                            // "7F", radix 16 and value 127, which fits; "0x80" gives 128, outside
                            // -128 to 127, so no default.
                            if (text.startsWith("0x") || text.startsWith("0X")) {
                                literal = new NumberLiteral(text.substring(2), 16);
                            } else if (text.startsWith("0b") || text.startsWith("0B")) {
                                literal = new NumberLiteral(text.substring(2), 2);
                            } else {
                                literal = new NumberLiteral(text, 10);
                            }
                            try {
                                if (BuiltIns.isExactly(plainType, BuiltInNames.BOOLEAN)) {
                                    // Boolean.parseBoolean never fails, so any text yields a
                                    // default for a boolean. A char needs text of exactly one
                                    // character.
                                    constant = Boolean.parseBoolean(text);
                                } else if (BuiltIns.isExactly(plainType, BuiltInNames.CHAR)) {
                                    constant = text.length() == 1 ? (Object) text.charAt(0) : null;
                                } else {
                                    String digits = literal.digits;
                                    int radix = literal.radix;
                                    if (BuiltIns.isExactly(plainType, BuiltInNames.BYTE)) {
                                        digits.getClass();
                                        Integer number = StringsKt.toIntOrNull(digits, radix);
                                        constant = number != null && number >= -128 && number <= 127 ? (Object) (byte) number.intValue() : null;
                                    } else if (BuiltIns.isExactly(plainType, BuiltInNames.SHORT)) {
                                        digits.getClass();
                                        Integer number = StringsKt.toIntOrNull(digits, radix);
                                        constant = number != null && number >= -32768 && number <= 32767 ? (Object) (short) number.intValue() : null;
                                    } else if (BuiltIns.isExactly(plainType, BuiltInNames.INT)) {
                                        constant = StringsKt.toIntOrNull(digits, radix);
                                    } else if (BuiltIns.isExactly(plainType, BuiltInNames.LONG)) {
                                        constant = StringsKt.toLongOrNull(digits, radix);
                                    } else if (BuiltIns.isOfClass(plainType, BuiltInNames.FLOAT) && !plainType.isMarkedNullable()) {
                                        constant = FloatFormat.isValid(text) ? (Object) Float.parseFloat(text) : null;
                                    } else if (BuiltIns.isOfClass(plainType, BuiltInNames.DOUBLE) && !plainType.isMarkedNullable()) {
                                        constant = FloatFormat.isValid(text) ? (Object) Double.parseDouble(text) : null;
                                    } else if (!BuiltIns.isString(plainType)) {
                                        constant = null;
                                    }
                                }
                            } catch (IllegalArgumentException e) {
                                constant = null;
                            }
                            if (constant != null) {
                                parsed = new LiteralDefault(constant);
                            } else {
                                parsed = null;
                            }
                        }
                        declaresDefault = parsed != null;
                    } else if (Intrinsics.areEqual(defaultValue, nullDefault)) {
                        // A default-null annotation counts only when the parameter's type accepts
                        // null.
                        declaresDefault = TypeUtils.acceptsNull(type);
                    } else {
                        if (defaultValue != null) {
                            CallbackDispatcher.fail();
                            return null;
                        }
                        // Without either annotation, the parameter's own declared default decides.
                        declaresDefault = parameter.declaresDefaultValue();
                    }
                    // A default is kept only for parameters that override nothing. The parameter
                    // counts as changed when its type changed or when this flag differs from its
                    // declared default.
                    boolean hasDefault = declaresDefault && ((ArrayList) parameter.getOverridden()).isEmpty();
                    boolean parameterChanged = changed || hasDefault != parameter.declaresDefaultValue();
                    parameterResults.add(new ParameterEnhancement(enhancedType, hasDefault, parameterChanged, result.hasFunctionN));
                }

                PropertyMember propertyMember = (PropertyMember) (!(member instanceof PropertyMember) ? null : member);
                Boolean isField = propertyMember == null ? null : Boolean.valueOf(propertyMember.getter == null);
                Boolean trueValue = Boolean.TRUE;
                // The return type is enhanced with the FIELD target for a property without a
                // getter and METHOD_RETURN_TYPE otherwise. It uses the predefined return info when
                // there is one.
                EnhancementResult returnResult = createTypeInfo(function, annotationOwner, true, memberContext,
                        Intrinsics.areEqual(isField, trueValue) ? QualifierTarget.FIELD : QualifierTarget.METHOD_RETURN_TYPE, TypeSelector.RETURN_TYPE)
                        .enhance(predefined == null ? null : predefined.returnInfo);

                boolean hasFunctionN;
                // hasFunctionN is true when the receiver, the return type or any parameter reports
                // it.
                if (Intrinsics.areEqual(receiverResult == null ? null : Boolean.valueOf(receiverResult.hasFunctionN), trueValue) || returnResult.hasFunctionN) {
                    hasFunctionN = true;
                } else {
                    hasFunctionN = false;
                    Iterator iterator = parameterResults.iterator();
                    while (iterator.hasNext()) {
                        if (((ParameterEnhancement) iterator.next()).hasFunctionN) {
                            hasFunctionN = true;
                            break;
                        }
                    }
                }
                // When neither the receiver, the return type nor any parameter changed and no
                // FunctionN was found, the member is returned unchanged.
                if (!Intrinsics.areEqual(receiverResult == null ? null : Boolean.valueOf(receiverResult.changed), Boolean.TRUE) && !returnResult.changed) {
                    boolean anyParameterChanged = false;
                    Iterator iterator = parameterResults.iterator();
                    while (iterator.hasNext()) {
                        if (((ParameterEnhancement) iterator.next()).changed) {
                            anyParameterChanged = true;
                            break;
                        }
                    }
                    if (!anyParameterChanged && !hasFunctionN) {
                        break enhance;
                    }
                }

                KeyValue functionNMarker;
                // A FunctionN hit attaches a user-data entry keyed by DEPRECATION_KEY to the
                // enhanced function.
                if (hasFunctionN) {
                    UserDataKey markerKey = Preconditions.DEPRECATION_KEY;
                    EmptyMarker marker = new EmptyMarker();
                    functionNMarker = new KeyValue(markerKey, marker);
                } else {
                    functionNMarker = null;
                }
                JvmType receiverType = receiverResult == null ? null : receiverResult.type;
                ArrayList parameterData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameterResults, 10));
                for (ParameterEnhancement parameterResult : (ArrayList<ParameterEnhancement>) parameterResults) {
                    parameterData.add(new ParameterData(parameterResult.type, parameterResult.hasDefault));
                }
                // The enhanced function is built from the new receiver type, each parameter's type
                // and default flag, the return type and the optional marker. It replaces member in
                // the output.
                member = function.enhance(receiverType, parameterData, returnResult.type, functionNMarker);
            }
            transformedTypes.add(member);
        }
        return transformedTypes;
    }

    public NullabilityQualifier getNullability(Annotated u, boolean reportWarning) {
        QualifierResolver resolver = (QualifierResolver) this.first;
        u.getClass();
        // A meaning found on the annotation itself wins. Otherwise the annotation may resolve to a
        // qualifier annotation whose meaning is used, unless its report level is IGNORE. That
        // level comes from the resolver or, failing that, the settings default; WARN marks the
        // result as warning-only.
        NullabilityQualifier qualifier = getNullabilityFromAnnotations(u, reportWarning);
        if (qualifier == null) {
            Annotated qualifierAnnotation = resolver.resolveQualifier(u);
            if (qualifierAnnotation != null) {
                ReportLevel level = resolver.reportLevelFor(u);
                if (level == null) {
                    level = resolver.settings.defaultLevel;
                }
                if (level == ReportLevel.IGNORE) {
                    return null;
                }
                NullabilityQualifier resolved = getNullabilityFromAnnotations(qualifierAnnotation, reportWarning);
                if (resolved != null) {
                    return NullabilityQualifier.copy(resolved, level == ReportLevel.WARN);
                }
            }
            return null;
        }
        return qualifier;
    }

    public NullabilityQualifier getNullabilityFromAnnotations(Annotated annotation, boolean isFieldOrPropertyWithBackingField) {
        NullabilityStates states = (NullabilityStates) this.second;
        QualifiedName name = annotation.getFqName();
        // An annotation without a fully qualified name has no meaning here.
        if (name == null) {
            return null;
        }

        // A source annotation is warning-only when it is freshly supported or sits on a field or
        // property with a backing field.
        boolean forWarning = annotation instanceof SourceAnnotation
                && (((SourceAnnotation) annotation).freshlySupported || isFieldOrPropertyWithBackingField);

        ReportLevel jspecifyLevel = states.jspecifyLevel;
        NullabilityQualifier qualifier = null;
        // JSpecify names are checked first, unless their level is IGNORE. Their warning flag comes
        // from that level, not from forWarning.
        if (jspecifyLevel != ReportLevel.IGNORE) {
            boolean isWarning = jspecifyLevel == ReportLevel.WARN;
            if (name.equals(NullabilityAnnotationNames.JSPECIFY_NULLABLE)) {
                qualifier = new NullabilityQualifier(Nullability.NULLABLE, isWarning);
            } else if (name.equals(NullabilityAnnotationNames.JSPECIFY_NULLNESS_UNSPECIFIED)) {
                qualifier = new NullabilityQualifier(Nullability.FORCE_FLEXIBILITY, isWarning);
            }
        }

        // The other known names are the nullable and not-null name sets, javax Nonnull, the
        // compatqual pair and the androidx recently pair. The recently pair is always
        // warning-only.
        if (qualifier == null) {
            if (NullabilityAnnotationNames.NULLABLE_NAMES.contains(name)) {
                qualifier = new NullabilityQualifier(Nullability.NULLABLE, forWarning);
            } else if (NullabilityAnnotationNames.NOT_NULL_NAMES.contains(name)) {
                qualifier = new NullabilityQualifier(Nullability.NOT_NULL, forWarning);
            } else if (name.equals(NullabilityAnnotationNames.JAVAX_NONNULL)) {
                // The "when" argument decides the nullability.
                ConstantValue argument = AnnotationUtils.firstArgument(annotation);
                EnumConstant when;
                if (argument instanceof EnumConstant) {
                    when = (EnumConstant) argument;
                } else {
                    when = null;
                }
                // A javax Nonnull without an enum argument means not-null. MAYBE and NEVER mean
                // nullable, UNKNOWN forces flexibility, ALWAYS means not-null, and any other entry
                // gives no qualifier.
                if (when == null) {
                    qualifier = new NullabilityQualifier(Nullability.NOT_NULL, forWarning);
                } else {
                    switch (when.entryName.asString()) {
                        case "MAYBE":
                        case "NEVER":
                            qualifier = new NullabilityQualifier(Nullability.NULLABLE, forWarning);
                            break;
                        case "UNKNOWN":
                            qualifier = new NullabilityQualifier(Nullability.FORCE_FLEXIBILITY, forWarning);
                            break;
                        case "ALWAYS":
                            qualifier = new NullabilityQualifier(Nullability.NOT_NULL, forWarning);
                            break;
                        default:
                            qualifier = null;
                            break;
                    }
                }
            } else if (name.equals(NullabilityAnnotationNames.COMPATQUAL_NULLABLE)) {
                qualifier = new NullabilityQualifier(Nullability.NULLABLE, forWarning);
            } else if (name.equals(NullabilityAnnotationNames.COMPATQUAL_NONNULL)) {
                qualifier = new NullabilityQualifier(Nullability.NOT_NULL, forWarning);
            } else if (name.equals(NullabilityAnnotationNames.ANDROIDX_RECENTLY_NON_NULL)) {
                qualifier = new NullabilityQualifier(Nullability.NOT_NULL, true);
            } else if (name.equals(NullabilityAnnotationNames.ANDROIDX_RECENTLY_NULLABLE)) {
                qualifier = new NullabilityQualifier(Nullability.NULLABLE, true);
            }
            if (qualifier == null) {
                return null;
            }
        }

        // A qualifier from an external annotation is downgraded to warning-only; one that is
        // already warning-only is returned as it is.
        return !qualifier.forWarningOnly && annotation instanceof PossiblyExternalAnnotation
                && ((PossiblyExternalAnnotation) annotation).isExternal()
                ? NullabilityQualifier.copy(qualifier, true) : qualifier;
    }

    /**
     * Records the predefined enhancement of the method {@code name} of the class held in
     * {@link #first}, keyed by its JVM signature.
     **/
    public void registerSignature(String name, Transformer caller) {
        // The caller fills the builder with parameter entries and a return entry, each a type name
        // paired with its enhancement info. That happens in caller.invoke, before any entry is
        // read.
        Map signatures = ((SignatureRegistry) this.second).entries;
        SignatureBuilder builder = new SignatureBuilder(this, name);
        caller.invoke(builder);
        String className = (String) this.first;
        ArrayList parameters = builder.parameters;
        ArrayList parameterTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (KeyValue pair : (ArrayList<KeyValue>) parameters) {
            parameterTypes.add((String) pair.key);
        }
        String returnType = (String) builder.returnType.key;
        returnType.getClass();
        // The signature has the form className.name(parameters)return. A return type longer than
        // one character is wrapped as an object descriptor, so "java/lang/String" becomes
        // "Ljava/lang/String;", while "V" stays "V". A later registration with the same signature
        // replaces the earlier entry.
        String signature = className + "." + new StringBuilder().append(name).append('(')
                .append(CollectionsKt.joinToString(parameterTypes, "", "", "", -1, "...", new TypeNameFormatter(1, 5))).append(')')
                .append(returnType.length() > 1 ? "L" + returnType + ";" : returnType).toString();
        TypeEnhancementInfo returnInfo = (TypeEnhancementInfo) builder.returnType.value;
        ArrayList parameterInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (KeyValue pair : (ArrayList<KeyValue>) parameters) {
            parameterInfos.add((TypeEnhancementInfo) pair.value);
        }
        signatures.put(signature, new PredefinedEnhancement(returnInfo, parameterInfos));
    }

    public void registerSavedStateProvider(String key, StateProvider provider) {
        provider.getClass();
        SavedStateStore k = (SavedStateStore) this.first;
        // Registrations are serialized on the store's lock. A key that is already present throws,
        // even when the same provider is registered again.
        synchronized ((SyncLock) k.lock) {
            if (((LinkedHashMap) k.providers).containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            } else {
                ((LinkedHashMap) k.providers).put(key, provider);
            }
        }
    }

    public Bundle consumeRestoredState(String key) {
        SavedStateStore k = (SavedStateStore) this.first;
        // The store must already be restored; an earlier call raises an illegal-state error.
        if (k.restored) {
            Bundle restoredState = (Bundle) k.restoredState;
            if (restoredState == null) {
                return null;
            }

            // Each key can be consumed once: its bundle is removed, and an emptied bundle is
            // dropped so later calls return null. For example, with restored keys a and b,
            // consuming a returns a's bundle, and consuming a again returns null.
            Bundle bundle = restoredState.containsKey(key) ? restoredState.getBundle(key) : null;
            restoredState.remove(key);
            if (restoredState.isEmpty()) {
                k.restoredState = null;
            }
            return bundle;
        } else {
            StateErrors.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
            return null;
        }
    }

    public void enableStateRecreation() {
        // Allowed only while saving is still allowed; otherwise an illegal-state error is raised.
        if (((SavedStateStore) this.first).savingAllowed) {
            Recreator recreator = (Recreator) this.second;
            this.second = (recreator == null) ? new Recreator(this) : recreator;

            Class clazz = RecreationHook.class;
            try {
                // Throws IllegalArgumentException when RecreationHook lacks a no-argument
                // constructor; in that case its name is not recorded.
                clazz.getDeclaredConstructor(new Class[0]);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + clazz.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
            }
            Recreator l = (Recreator) this.second;
            if (l != null) {
                String name = RecreationHook.class.getName();
                l.classNames.add(name);
            }

            return;
        } else {
            StateErrors.illegalState("Can not perform this action after onSaveInstanceState");
        }
    }

    public void performRestore(Bundle savedState) {
        SavedStateStore k = (SavedStateStore) this.first;
        LifecycleSource owner = (ValueSupplier) k.owner;
        // The store is attached first if needed, so restoring also works on a store that was never
        // attached.
        if (!k.attached) {
            k.performAttach();
        }

        // Restoring is allowed only while the owner's lifecycle is below STARTED, and only once.
        if (owner.getLifecycle().state.compareTo(LifecycleState.STARTED) >= 0) {
            StateErrors.illegalStateWith(owner.getLifecycle().state, "performRestore cannot be called when owner is ");
        } else if (!k.restored) {
            // The registry's data sits under a fixed nested key. A null bundle or a missing key
            // leaves restoredState null, but the store is still marked restored.
            Bundle restoredState = savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
            k.restoredState = restoredState;
            k.restored = true;
        } else {
            StateErrors.illegalState("SavedStateRegistry was already restored.");
        }
    }

    /**
     * Returns the tracked event for the id and drops every event recorded before it.
     **/
    public MotionEvent pollMotionEvent(MotionEventId eventId) {
        // Returns the event stored for the id. For example, with queued ids 3, 5 and 7, polling 5
        // discards 3 from both structures, removes 5 and returns its event, and leaves 7 queued.
        long id = eventId.id;
        LongSparseArray k = (LongSparseArray) this.first;
        PriorityQueue l = (PriorityQueue) this.second;
        // Ids are polled in ascending order. Every id below the requested one is removed from both
        // structures, so those older events can no longer be returned.
        while (!l.isEmpty() && ((Long) l.peek()) < id) {
            k.remove((Long) l.poll());
        }

        if (!l.isEmpty() && ((Long) l.peek()).longValue() == id) {
            l.poll();
        }

        // The event is removed after it is read, so a second poll for the same id returns null.
        MotionEvent event = (MotionEvent) k.get(id);
        k.remove(id);
        return event;
    }

    public StateProvider getSavedStateHandlesProvider() {
        SavedStateStore k = (SavedStateStore) this.first;
        synchronized ((SyncLock) k.lock) {
            // Scans the providers in registration order for the fixed handles-provider key; a null
            // provider under that key counts as absent.
            Iterator iterator = ((LinkedHashMap) k.providers).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                StateProvider value = (StateProvider) entry.getValue();
                if (Intrinsics.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider") && value != null) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown without being declared. The
     * RuntimeException return type lets callers write "throw rethrow(...)", so the compiler treats
     * that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
