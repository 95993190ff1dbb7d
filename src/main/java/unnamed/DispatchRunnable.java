/*
 * Bundles a deferred action into a Runnable so it can be posted to a handler or executor and run
 * later. Each instance stores an integer kind plus a target and one or two arguments. run()
 * switches on kind and casts the stored objects to the types that kind expects, so a creator must
 * pair each kind with matching objects or a ClassCastException follows. The two constructors
 * select separate kind tables: the three-argument form uses the table in run() and the
 * four-argument form uses runWithExtra(), so the same number means different actions in each. Kind
 * 6 of the four-argument table posts kind 14 of the three-argument table back to a main-thread
 * handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.utils.RemoteUtils;

import com.cloudwebrtc.webrtc.GetUserMediaImpl;
import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.record.MediaRecorderImpl;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;
import org.webrtc.audio.JavaAudioDeviceModule;

// Runs the deferred action selected by kind on the stored target and argument.
public final class DispatchRunnable implements Runnable {
	/**
	 * Values outside the listed cases fall to the default branch of whichever table is in use: in
	 * run() any kind other than 0 to 21 reaches the VideoSource branch, and in runWithExtra() any
	 * kind other than 0 to 11 sends the requestLoading callback.
	 */
	public final int kind;
	public final Object target;
	public final Object argument;
	/**
	 * Null for the three-argument constructor; only runWithExtra() reads it.
	 */
	public final Object extra;
	// true only for the 4-argument form, whose kinds run in runWithExtra()
	private final boolean hasExtra;

	public DispatchRunnable(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
		this.extra = null;
		this.hasExtra = false;
	}

	/**
	 * The parameter order differs from the field order: kind comes last.
	 */
	public DispatchRunnable(Object target, Object argument, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
		this.extra = extra;
		this.hasExtra = true;
	}

	@Override
	public final void run() {
		// The branch is chosen by hasExtra rather than by kind, because kinds 0 to 11 exist in
		// both tables with different meanings.
		if (hasExtra) {
			runWithExtra();
			return;
		}
		switch (kind) {
			case 0:
				AnyThreadResult.b((AnyThreadResult)target, argument);
				return;
			case 1:
				AnyThreadSink.a((AnyThreadSink)target, argument);
				return;
			case 2:
				((ResultHandler)target).success((LinkedHashMap<String,Object>)argument);
				return;
			case 3:
				AudioSwitchManager.a((AudioSwitchManager)target, (Class)argument);
				return;
			case 4:
				((ResultHolder)target).result.success(argument);
				return;
			// Registers a listener instead of acting at once; the lambda captures binder and
			// binding, so EventBinder.bind runs whenever the registry invokes the callback, with
			// the event and listener it supplies.
			case 5: {
				final EventBinder binder = (EventBinder)target;
				final Binding binding = (Binding)argument;
				binder.registry.addListener((EventCallback) (event, listener) -> EventBinder.bind(binding, binder, event, listener));
				return;
			}
			case 6:
				((ListResultHolder)target).result.success((ArrayList<Object>)argument);
				return;
			case 7:
				EglRenderer.a((EglRenderer)target, (Runnable)argument);
				return;
			case 8:
				EglRenderer.d((EglRenderer)target, (CountDownLatch)argument);
				return;
			case 9:
				((FileResult)target).onSaved(((Uri)argument).getPath());
				return;
			case 10:
				((FileResult)target).onError("Error while saving file", ((IOException)argument).getMessage());
				return;
			case 11:
				((Presenter)target).handle((Event)argument);
				return;
			// The string reaches the other side of the platform channel only while the channel
			// object is still registered in the instance registry; the payload is the wrapped
			// channel plus the string, and any reply goes through a ReplyAdapter to a new
			// ReplyBox.
			case 12: {
				Channel channel = (Channel)target;
				final String msgArg = (String)argument;
				final ReplyBox reply = new ReplyBox(1);
				Messenger messenger = channel.messenger;
				Api api = messenger.api;
				String channelName = "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage";
				InstanceRegistry mgr = (InstanceRegistry)(api.instances);
				if (mgr.containsInstance(channel)) {
					MessageTransport binmsg = (MessageTransport)(api.transport);
					PayloadCodec codec = api.codec();
					PlatformChannel chan = new PlatformChannel(binmsg, channelName, codec, null, 2);
					chan.send(Pigeon.wrap(channel, msgArg), new ReplyAdapter(2, reply));
				} else {
					// the error is built but not delivered anywhere
					new ChannelError(
						"missing-instance-error",
						"Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
						""
					);
				}
				return;
			}
			case 13: {
				Recorder recorder = (Recorder)target;
				RecorderEvent event = (RecorderEvent)argument;
				Callback callback = recorder.callback;
				// With a null callback the event is dropped silently.
				if (callback != null) {
					callback.invoke(event.value);
				}
				return;
			}
			case 14:
				((SuccessResult)target).error("stopLocalRecording", ((Throwable)argument).getMessage(), null);
				return;
			case 15:
				MediaRecorderImpl.a((MediaRecorderImpl)target, (Runnable)argument);
				return;
			// An OutOfMemoryError thrown while delivering the value is reported as an
			// out_of_memory error on the same result, so the caller receives an error instead of
			// the thread ending.
			case 16: {
				SuccessResult result = ((ResultHolder)target).result;
				try {
					result.success(argument);
				} catch (OutOfMemoryError error) {
					result.error("out_of_memory", "Selected files are too large to load into memory.", null);
				}
				return;
			}
			case 17:
				((TypefaceConsumer)target).apply((Typeface)argument);
				return;
			case 18: {
				Screen screen = (Screen)target;
				LifecycleEvent event = (LifecycleEvent)argument;
				LifecycleTracker registry = screen.lifecycle;
				// Enum compareTo follows declaration order, so events are dispatched only once the
				// tracker's state is INITIALIZED or later; in earlier states the event is dropped.
				if (registry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
					if (event == LifecycleEvent.ON_DESTROY) {
						// fails fast when the owner is missing
						screen.owner.getClass();
					}
					registry.dispatch(event);
				}
				return;
			}
			case 19: {
				Bridge bridge = (Bridge)target;
				JSONObject err = (JSONObject)argument;
				Logger logger = bridge.logger;
				// With no logger the JSON error is discarded; otherwise its string form is logged
				// under notifyError.
				if (logger != null) {
					String msg = err.toString();
					logger.error("notifyError", msg, null);
				}
				return;
			}
			case 20:
				VideoFileRenderer.a((VideoFileRenderer)target, (VideoFrame)argument);
				return;
			case 21:
				VideoFileRenderer.c((VideoFileRenderer)target, (CountDownLatch)argument);
				return;
			default:
				VideoSource.c((VideoSource)target, (VideoFrame)argument);
		}
	}

	/** Runs one of several deferred tasks, selected by {@code kind}. */
	private void runWithExtra() {
		switch (this.kind) {
			case 0:
				EglRenderer renderer = (EglRenderer) this.target;
				CountDownLatch latch = (CountDownLatch) this.argument;
				EglRenderer.FrameListener listener = (EglRenderer.FrameListener) this.extra;
				EglRenderer.f(renderer, latch, listener);
				break;
			case 1:
				renderer = (EglRenderer) this.target;
				latch = (CountDownLatch) this.argument;
				EglRenderer.RenderListener listener2 = (EglRenderer.RenderListener) this.extra;
				EglRenderer.b(renderer, latch, listener2);
				break;
			case 2:
				// Builds the default emoji configuration from the loader's context, gives the
				// executor to its metadata loader under that loader's lock, then starts loading
				// with an adapter that wraps both the callback and the executor.
				BackgroundEmojiLoader emojiLoader = (BackgroundEmojiLoader) this.target;
				MetadataLoaderCallback loaderCallback = (MetadataLoaderCallback) this.argument;
				ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
				// Any failure, including a missing font provider, goes to loaderCallback.onLoadFailed
				// and shuts the executor down. It is not rethrown.
				try {
					EmojiConfig config = EmojiConfigFactory.createDefault(emojiLoader.context);
					if (config == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					}
					FontMetadataLoader metadataLoader = (FontMetadataLoader) config.metadataLoader;
					synchronized (metadataLoader.lock) {
						metadataLoader.executor = executor;
					}
					config.metadataLoader.load(new LoaderCallbackAdapter(loaderCallback, executor));
				} catch (Throwable error) {
					loaderCallback.onLoadFailed(error);
					executor.shutdown();
				}
				break;
			case 3:
				EventReporter reporter = (EventReporter) this.target;
				String topicName = (String) this.argument;
				Serializable serializable = (Serializable) this.extra;
				Logger logger = reporter.logger;
				if (logger != null) {
					logger.log(topicName, serializable, null);
					break;
				}
				break;
			case 4:
				GetUserMediaImpl.a((GetUserMediaImpl) this.target, (Integer) this.argument, (Runnable) this.extra);
				break;
			case 5:
				// The session is created lazily on the first run and cached on the controller,
				// then started at most once, guarded by the started flag; later runs with a
				// different device list neither rebuild nor restart it, and setDevices is applied
				// only at that first start.
				AudioSessionController controller = (AudioSessionController) this.target;
				SessionCallbacks sessionCallbacks = (SessionCallbacks) this.argument;
				List list = ((DeviceSelection) this.extra).devices;
				AudioSession session = controller.session;
				if (session == null) {
					Context context = controller.context;
					AudioConfig apm = new AudioConfig(1);
					// API level 31 and above builds ModernAudioSession from the system audio
					// service, a device watcher and a focus monitor whose handler runs on the main
					// looper; lower levels use LegacyAudioSession with the same device list.
					if (Build.VERSION.SDK_INT >= 31) {
						// These getClass() calls act as null checks, throwing NullPointerException
						// before the context or the audio service is used.
						context.getClass();
						AudioState audioState = new AudioState(false);
						Object systemService = context.getSystemService("audio");
						systemService.getClass();
						AudioManager audioManager = (AudioManager) systemService;
						AudioDeviceWatcher deviceWatcher = new AudioDeviceWatcher(context, audioState, audioManager, apm);
						AudioFocusMonitor focusMonitor = new AudioFocusMonitor(audioManager, new Handler(Looper.getMainLooper()), audioState);
						session = new ModernAudioSession(context, apm, focusMonitor, audioState, list, deviceWatcher);
					} else {
						session = new LegacyAudioSession(context, false, apm, list);
					}
					AudioSessionController.attach(session, sessionCallbacks);
					session.setListener(new SessionListener(6));
					controller.session = session;
				}
				if (!controller.started) {
					session.start();
					session.setDevices(list);
					controller.started = true;
					break;
				}
				break;
			case 6:
				JavaAudioDeviceModule javaAudioDeviceModule = (JavaAudioDeviceModule) this.target;
				Handler handler = ((RecordingController) this.argument).mainHandler;
				SuccessResult successResult = (SuccessResult) this.extra;
				// A result is posted to the main handler either way: ResultRunnable on success, or
				// DispatchRunnable kind 14 carrying the Throwable on failure.
				try {
					javaAudioDeviceModule.requestStopRecording();
					handler.post(new ResultRunnable(successResult, 0));
					break;
				} catch (Throwable failure) {
					handler.post(new DispatchRunnable(14, successResult, failure));
					break;
				}
			case 7:
				// The pending entry is removed under the pendingTiles lock, and a null tile value
				// stores the current uptime for that key in tileRequestTimes; a non-null bitmap is
				// cached and triggers a re-render after the lock is released.
				MapRenderer mapRenderer = (MapRenderer) this.target;
				TileResult tileResult = (TileResult) this.argument;
				String key = (String) this.extra;
				synchronized (mapRenderer.pendingTiles) {
					mapRenderer.pendingTiles.remove(key);
					if (tileResult.value == null) {
						mapRenderer.tileRequestTimes.put(key, SystemClock.uptimeMillis());
					}
				}
				Object bitmap = tileResult.value;
				if (bitmap != null) {
					mapRenderer.tileCache.put(key, (Bitmap) bitmap);
					mapRenderer.requestRender();
					break;
				}
				break;
			case 8:
				LifecycleSource lifecycle = (LifecycleSource) this.target;
				RemoteCall remoteCall = (RemoteCall) this.argument;
				String callName = (String) this.extra;
				// The remote call runs only when a lifecycle exists and its state is CREATED or
				// later; otherwise a warning is logged and the call is skipped. A
				// BundleSerializationException from dispatch is logged with callName and does not
				// propagate.
				try {
					if (lifecycle != null) {
						LifecycleStateHolder stateHolder = (LifecycleStateHolder) lifecycle;
						if (stateHolder.currentState.compareTo(LifecycleStage.CREATED) >= 0) {
							remoteCall.dispatch();
							break;
						} else {
							Log.w("CarApp.Dispatch", "Lifecycle is not at least created when dispatching " + remoteCall);
							break;
						}
					} else {
						Log.w("CarApp.Dispatch", "Lifecycle is not at least created when dispatching " + remoteCall);
						break;
					}
				} catch (BundleSerializationException e) {
					Log.e("CarApp.Dispatch", "Serialization failure in ".concat(callName), e);
					break;
				}
			case 9:
				IOnDoneCallback onDoneCallback = (IOnDoneCallback) this.target;
				String hostCallName = (String) this.argument;
				RemoteCall hostCall = (RemoteCall) this.extra;
				// The dispatch result is sent to the host through onDoneCallback; a
				// RuntimeException is first reported as a failure and then passed to
				// ExceptionHelper.propagate, while a BundleSerializationException is only
				// reported.
				try {
					RemoteUtils.sendSuccessResponseToHost(onDoneCallback, hostCallName, hostCall.dispatch());
					break;
				} catch (RuntimeException e) {
					RemoteUtils.sendFailureResponseToHost(onDoneCallback, hostCallName, e);
					ExceptionHelper.propagate(e);
					break;
				} catch (BundleSerializationException e) {
					RemoteUtils.sendFailureResponseToHost(onDoneCallback, hostCallName, e);
					break;
				}
			case 10:
				VideoFileRenderer.d((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.argument, (VideoFrame) this.extra);
				break;
			case 11:
				WebViewClientProxy clientProxy = (WebViewClientProxy) this.target;
				WebView webView = (WebView) this.argument;
				ClientCertRequest clientCertRequest = (ClientCertRequest) this.extra;
				WebViewClientProxyApi proxyApi = clientProxy.api;
				ResultCallback resultCallback = new ResultCallback(6);
				// These getClass() calls throw NullPointerException if the API, view, request or
				// registrar is null, before any message is built.
				proxyApi.getClass();
				webView.getClass();
				clientCertRequest.getClass();
				ProxyApiRegistrar registrar = proxyApi.registrar;
				registrar.getClass();
				// The proxy, view and request are sent as a three-element list only while the
				// proxy is registered; ResultCallback receives the reply through ReplyHandler.
				if (((ProxyInstanceManager) registrar.instanceManager).containsInstance(clientProxy)) {
					MessengerHandle messenger = (MessengerHandle) registrar.messenger;
					ProxyCodec codec = registrar.getCodec();
					ProxyMessageChannel channel = new ProxyMessageChannel(messenger, "dev.flutter.pigeon." + "webview_flutter_android" + ".WebViewClient.onReceivedClientCertRequest", codec, null, 2);
					channel.send(CollectionsKt.listOf(clientProxy, webView, clientCertRequest), new ReplyHandler(23, resultCallback));
					break;
				} else {
					new ProxyError("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
					break;
				}
			// Follows the same flow as kind 11, but for requestLoading with a WebResourceRequest
			// as the third element.
			default:
				WebViewClientProxy clientProxy2 = (WebViewClientProxy) this.target;
				WebView webView2 = (WebView) this.argument;
				WebResourceRequest webResourceRequest = (WebResourceRequest) this.extra;
				WebViewClientProxyApi proxyApi2 = clientProxy2.api;
				ResultCallback resultCallback2 = new ResultCallback(6);
				proxyApi2.getClass();
				webView2.getClass();
				webResourceRequest.getClass();
				ProxyApiRegistrar registrar2 = proxyApi2.registrar;
				registrar2.getClass();
				if (((ProxyInstanceManager) registrar2.instanceManager).containsInstance(clientProxy2)) {
					MessengerHandle messenger2 = (MessengerHandle) registrar2.messenger;
					ProxyCodec codec2 = registrar2.getCodec();
					ProxyMessageChannel channel2 = new ProxyMessageChannel(messenger2, "dev.flutter.pigeon." + "webview_flutter_android" + ".WebViewClient.requestLoading", codec2, null, 2);
					channel2.send(CollectionsKt.listOf(clientProxy2, webView2, webResourceRequest), new ReplyHandler(24, resultCallback2));
					break;
				} else {
					new ProxyError("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
					break;
				}
		}
	}
}
