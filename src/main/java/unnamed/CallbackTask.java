/*
 * Packs a target object, three argument slots and a kind selector into one Runnable, so a callback
 * can be handed to a handler or executor and carried out later. run() switches on kind, casts the
 * slots to the types that kind expects, and makes a single call. Kinds 0 to 6 forward results or
 * errors, finish a receiver, log through a channel, or prewarm audio. Kind 7 dispatches a car host
 * call only once the lifecycle is created, and the rest relay WebView client events over a message
 * channel. All fields are final, so a task makes the same call each time it is posted.
 */
package unnamed;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.car.app.IOnDoneCallback;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.webrtc.audio.AudioProcessingOptions;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class CallbackTask implements Runnable {
   // Selects which of the callbacks in run() is executed.
   public final int kind;
   /**
    * Receiver of the call made in run(). For kinds 8 and up it must be a WebViewClientWrapper,
    * whose api field supplies the registrar.
    */
   public final Object target;
   /**
    * The slot names do not fix call order: the kind 7 constructor stores the host callback here
    * and the call name in firstArg.
    */
   public final Object secondArg;
   public final Object firstArg;
   public final Object thirdArg;

   /**
    * Always builds a kind 7 task. The argument order matches how case 7 reads the slots back.
    */
   public CallbackTask(LifecycleSource target, IOnDoneCallback secondArg, String firstArg, DispatchInfo thirdArg) {
      this.kind = 7;
      this.target = target;
      this.secondArg = secondArg;
      this.firstArg = firstArg;
      this.thirdArg = thirdArg;
   }

   /**
    * General constructor for any kind. Each slot must hold the type the chosen kind casts it to; a
    * mismatch throws ClassCastException only when run() executes, not here.
    */
   public CallbackTask(Object target, Object firstArg, Object secondArg, Object thirdArg, int kind) {
      this.kind = kind;
      this.target = target;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
   }

   @Override
   public final void run() {
      // Values 0 to 10 each have a case. 11 and any other value, negatives included, fall to
      // default and are relayed as an HTTP error.
      switch (this.kind) {
         case 0:
            AnyThreadResult.a((AnyThreadResult) this.target, (String)this.firstArg, (String)this.secondArg, this.thirdArg);
            return;
         case 1:
            AnyThreadSink.b((AnyThreadSink) this.target, (String)this.firstArg, (String)this.secondArg, this.thirdArg);
            return;
         case 2: {
            // Kinds 2 and 6 run the same code: the code and message go to the channel's sink as an
            // error, with thirdArg as the details.
            ErrorChannel channel = (ErrorChannel)this.target;
            String code = (String)this.firstArg;
            String message = (String)this.secondArg;
            channel.sink.error(code, message, this.thirdArg);
            return;
         }
         case 3:
            // The receiver is finished with a fixed reason string rather than a value from the
            // task, so every kind 3 task reports the same outcome.
            VoiceCallUtils.finishReceiver(
               (ReceiverState)this.target,
               (Context)this.firstArg,
               (ReceiverHolder)this.secondArg,
               (DeferredReply)this.thirdArg,
               "sin_respuesta"
            );
            return;
         case 4: {
            FlutterMethodChannel logger = (FlutterMethodChannel)this.target;
            String type = (String)this.firstArg;
            Map extra = (Map)this.secondArg;
            MessageCallback checker = (MessageCallback)this.thirdArg;
            // The type goes in first under "tipo" and extra is copied afterwards, so a "tipo" key
            // in extra replaces it. Example: type "a" with extra {tipo=b, n=1} sends {tipo=b,
            // n=1}.
            Map fields = Collections.singletonMap("tipo", type);
            fields.getClass();
            // The singleton map cannot be changed, so it is copied into a LinkedHashMap, which
            // also keeps the type key first in iteration order.
            fields = new LinkedHashMap<>(fields);
            fields.putAll(extra);
            // The reply to this channel call reaches checker through a CheckerCallback.
            logger.invokeMethod("accion", fields, new CheckerCallback(checker, 0));
            return;
         }
         case 5: {
            JavaAudioDeviceModule module = (JavaAudioDeviceModule)this.target;
            AudioProcessingOptions options = (AudioProcessingOptions)this.firstArg;
            Handler handler = ((AudioHolder)this.secondArg).handler;
            SuccessResult result = (SuccessResult)this.thirdArg;

            // The result is always posted to the holder's handler: with 1 after a successful
            // prewarm, or with 2 after any Throwable, which is logged and not rethrown.
            try {
               module.prewarmRecording(options);
               handler.post(new ResultRunnable(result, 1));
            } catch (Throwable error) {
               Log.w("LiveKitPlugin", "Failed to prewarm local recording, continuing without it", error);
               handler.post(new ResultRunnable(result, 2));
            }

            return;
         }
         case 6: {
            ErrorChannel channel = (ErrorChannel)this.target;
            String code = (String)this.firstArg;
            String message = (String)this.secondArg;
            channel.sink.error(code, message, this.thirdArg);
            return;
         }
         case 7: {
            LifecycleSource holder = (LifecycleSource)this.target;
            IOnDoneCallback callback = (IOnDoneCallback)this.secondArg;
            String callName = (String)this.firstArg;
            DispatchInfo info = (DispatchInfo)this.thirdArg;
            // compareTo follows stage order, so CREATED and every later stage pass. A null holder
            // or an earlier stage instead sends the host an IllegalStateException naming the
            // dispatch info.
            if (holder != null && ((LifecycleStateHolder)holder).currentState.compareTo(LifecycleStage.CREATED) >= 0) {
               androidx.car.app.utils.RemoteUtils.dispatchCallFromHost(callback, callName, info);
            } else {
               androidx.car.app.utils.RemoteUtils.sendFailureResponseToHost(
                  callback, callName, new IllegalStateException("Lifecycle is not at least created when dispatching " + info)
               );
            }

            return;
         }
         case 8: {
            WebViewClientWrapper client = (WebViewClientWrapper)this.target;
            WebView view = (WebView)this.firstArg;
            Message dontResend = (Message)this.secondArg;
            Message resend = (Message)this.thirdArg;
            ApiHolder api = client.api;
            // Result slot that the reply callback writes into once the channel answers.
            ResultHolder result = new ResultHolder(6);
            // These getClass calls act as null checks: a missing api, view or message throws
            // NullPointerException before anything is sent.
            api.getClass();
            view.getClass();
            dontResend.getClass();
            resend.getClass();
            Registrar registrar = api.registrar;
            registrar.getClass();
            // An unregistered client ends the call here, with nothing sent over the channel.
            if (!((InstanceManager)registrar.instanceManager).containsInstance(client)) {
               new PigeonError(
                  "missing-instance-error",
                  "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                  ""
               );
            } else {
               BinaryMessenger messenger = (BinaryMessenger)registrar.source;
               MessageCodec codec = registrar.getCodec();
               // One channel per callback name. The message is the client followed by the view and
               // both messages in that order, and the reply reaches result through
               // SslReplyCallback.
               MessageChannel channel = new MessageChannel(
                  messenger,
                  "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                  codec,
                  null,
                  2
               );
               channel.send(PigeonUtils.wrap(client, view, dontResend, resend), new SslReplyCallback(29, result));
            }

            return;
         }
         case 9: {
            WebViewClientWrapper client = (WebViewClientWrapper)this.target;
            WebView view = (WebView)this.firstArg;
            SslErrorHandler handler = (SslErrorHandler)this.secondArg;
            SslError error = (SslError)this.thirdArg;
            ApiHolder api = client.api;
            ResultHolder result = new ResultHolder(6);
            api.getClass();
            view.getClass();
            handler.getClass();
            error.getClass();
            Registrar registrar = api.registrar;
            registrar.getClass();
            // Same flow as kind 8, for an SSL error. The handler and error travel after client and
            // view, and the reply uses a different SslReplyCallback selector.
            if (!((InstanceManager)registrar.instanceManager).containsInstance(client)) {
               new PigeonError(
                  "missing-instance-error",
                  "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                  ""
               );
            } else {
               BinaryMessenger messenger = (BinaryMessenger)registrar.source;
               MessageCodec codec = registrar.getCodec();
               MessageChannel channel = new MessageChannel(
                  messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null, 2
               );
               channel.send(PigeonUtils.wrap(client, view, handler, error), new SslReplyCallback(0, result));
            }

            return;
         }
         case 10: {
            WebViewClientWrapper client = (WebViewClientWrapper)this.target;
            WebView view = (WebView)this.firstArg;
            WebResourceRequest request = (WebResourceRequest)this.secondArg;
            WebResourceError error = (WebResourceError)this.thirdArg;
            ApiHolder api = client.api;
            ResultHolder result = new ResultHolder(6);
            api.getClass();
            view.getClass();
            request.getClass();
            error.getClass();
            Registrar registrar = api.registrar;
            registrar.getClass();
            // As in kind 8, but for a failed resource request; the request and error are sent
            // after client and view.
            if (!((InstanceManager)registrar.instanceManager).containsInstance(client)) {
               new PigeonError(
                  "missing-instance-error",
                  "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                  ""
               );
            } else {
               BinaryMessenger messenger = (BinaryMessenger)registrar.source;
               MessageCodec codec = registrar.getCodec();
               MessageChannel channel = new MessageChannel(
                  messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null, 2
               );
               channel.send(PigeonUtils.wrap(client, view, request, error), new SslReplyCallback(26, result));
            }

            return;
         }
         default: {
            // Relays an HTTP error response. Reached by kind 11 or any value without its own case.
            WebViewClientWrapper client = (WebViewClientWrapper)this.target;
            WebView view = (WebView)this.firstArg;
            WebResourceRequest request = (WebResourceRequest)this.secondArg;
            WebResourceResponse response = (WebResourceResponse)this.thirdArg;
            ApiHolder api = client.api;
            ResultHolder result = new ResultHolder(6);
            api.getClass();
            view.getClass();
            request.getClass();
            response.getClass();
            Registrar registrar = api.registrar;
            registrar.getClass();
            if (!((InstanceManager)registrar.instanceManager).containsInstance(client)) {
               new PigeonError(
                  "missing-instance-error",
                  "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                  ""
               );
            } else {
               BinaryMessenger messenger = (BinaryMessenger)registrar.source;
               MessageCodec codec = registrar.getCodec();
               MessageChannel channel = new MessageChannel(
                  messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null, 2
               );
               channel.send(PigeonUtils.wrap(client, view, request, response), new SslReplyCallback(19, result));
            }
         }
      }
   }
}
