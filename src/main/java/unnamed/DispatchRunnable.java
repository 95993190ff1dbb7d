package unnamed;

import android.graphics.Typeface;
import android.net.Uri;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.record.MediaRecorderImpl;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;

// Runs the deferred action selected by kind on the stored target and argument.
public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final Object argument;

	public DispatchRunnable(int kind, Object target, Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		// kind selects both the action and the casts; any kind outside 0 to 21 takes the default
		// branch, so target and argument must fit the types that branch casts to.
		switch (kind) {
			case 0:
				AnyThreadResult.b((AnyThreadResult)target, argument);
				return;
			case 1:
				AnyThreadSink.a((AnyThreadSink)target, (Object)argument);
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
			case 5: {
				final EventBinder eb = (EventBinder)target;
				final Binding binding = (Binding)argument;
				// This only registers the listener; EventBinder.bind runs later, once per event,
				// with the binder and binding captured now.
				eb.registry.addListener((Listener) (event, listener) -> EventBinder.bind(binding, eb, event, listener));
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
				((FileResult)target).onError("Error while saving file", (String)(((IOException)argument).getMessage()));
				return;
			case 11:
				((Presenter)target).handle((Event)argument);
				return;
			case 12: {
				Channel channel = (Channel)target;
				final String msgArg = (String)argument;
				final ReplyBox reply = new ReplyBox(1);
				Messenger messenger = channel.messenger;
				Api api = messenger.api;
				String channelName = "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage";
				InstanceRegistry mgr = (InstanceRegistry)(api.instances);
				// The message is sent only for a channel still held by the instance registry;
				// otherwise nothing is sent.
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
				// With no callback set, the event is dropped.
				if (callback != null) {
					callback.invoke(event.value);
				}
				return;
			}
			case 14:
				((SuccessResult)target).error((String)"stopLocalRecording", (String)(((Throwable)argument).getMessage()), null);
				return;
			case 15:
				MediaRecorderImpl.a((MediaRecorderImpl)target, (Runnable)argument);
				return;
			case 16: {
				SuccessResult result = ((ResultHolder)target).result;
				try {
					// An OutOfMemoryError while delivering the selected files is reported to the
					// same result as an error instead of escaping the runnable.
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
				// Events reaching a tracker whose state is below INITIALIZED are discarded rather
				// than dispatched.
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
				// Without a logger, the error JSON is discarded.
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
}
