/*
 * Routes calls to platform objects according to the kind chosen at construction, and offers static
 * helpers that read Insets edges or throw exceptions with built messages. dispatchNavigationEvent
 * calls one of two navigation-host methods. dispatchMessage takes the first element of the
 * argument list, runs one action on it, and turns the outcome into a result list sent through the
 * Reply. On success the list comes from Results.success. On failure it holds either the three
 * fields of a DispatchFailure or three strings describing any other Throwable. Each call reaches
 * the Reply once, unless the argument checks throw before the action starts.
 */
package unnamed;

import android.app.Person;
import android.graphics.Insets;
import android.os.IInterface;
import android.os.Message;
import android.util.Log;
import android.webkit.WebChromeClient;

import androidx.car.app.navigation.INavigationHost;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;

public final class CallbackDispatcher implements Dispatchable, MessageReceiver {
   /**
    * Chooses the branch in both dispatch methods, and is fixed for the instance's lifetime.
    */
   public final int kind;

   public CallbackDispatcher(int kind) {
      this.kind = kind;
   }

   public static int getLeft(Insets insets) {
      return insets.left;
   }

   public static Person asPerson(Object value) {
      return (Person)value;
   }

   public static void throwError() {
      // Always throws; callers put it in switch branches that must not return normally.
      throw new KotlinNothingValueException();
   }

   public static void fail() {
      throw new IllegalStateException();
   }

   public static void failWithValue(Object value, String prefix) {
      // The message is the prefix followed by the value, so ("x", "bad: ") gives "bad: x".
      throw new IllegalStateException(prefix + value);
   }

   public static void throwIllegalState(Object value) {
      // A null value throws NullPointerException from toString() instead of the
      // IllegalStateException.
      throw new IllegalStateException(value.toString());
   }

   public static void throwIllegalArgumentPair(Object first, Object second) {
      // The leading empty string turns + into string concatenation, so null arguments appear as
      // "null".
      throw new IllegalArgumentException("" + first + second);
   }

   public static void throwIllegalArgumentPrefixed(Object value, String prefix) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
   }

   public static void throwIllegalArgument(String message) {
      throw new IllegalArgumentException(message);
   }

   public static void throwAssertionPair(String prefix, Object first, Object second) {
      // The message is the prefix, first and second joined with no separator.
      String message = new StringBuilder(prefix).append(first).append(second).toString();
      throw new AssertionError(message);
   }

   public static void throwIllegalArgumentConcat(String prefix, Object first, Object second, Object third) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
   }

   public static void throwIllegalStateConcat(String prefix, Object first, Object second, Object third, Object fourth) {
      String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
      throw new IllegalStateException(message);
   }

   public static int getTop(Insets insets) {
      return insets.top;
   }

   public static void throwAssertionError(Object detail) {
      throw new AssertionError(detail);
   }

   public static void throwIllegalArgumentSuffixed(Object value, String prefix) {
      String message = new StringBuilder(prefix).append(value).toString();
      throw new IllegalArgumentException(message);
   }

   public static void throwNullPointer(String message) {
      throw new NullPointerException(message);
   }

   public static int getRight(Insets insets) {
      return insets.right;
   }

   public static void throwIllegalStateDetailed(Object value, String prefix) {
      throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
   }

   public static int getBottom(Insets insets) {
      return insets.bottom;
   }

   public static void throwIllegalStatePrefixed(Object value, String prefix) {
      throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
   }

   public static void throwIllegalStateSuffixed(Object value, String prefix) {
      String message = new StringBuilder(prefix).append(value).toString();
      throw new IllegalStateException(message);
   }

   public static void throwUninitializedPropertyAccessException(Object value, String prefix) {
      String message = new StringBuilder(prefix).append(value).toString();
      throw new UninitializedPropertyAccessException(message);
   }

   public static void throwUninitializedProperty(Object value, String prefix) {
      throw new UninitializedPropertyAccessException(new StringBuilder(prefix).append(value).toString());
   }

   @Override
   public Object dispatchNavigationEvent(IInterface binder) {
      INavigationHost host = (INavigationHost)binder;
      switch(this.kind) {
      // Kind 20 ends navigation; every other kind, including the message kinds, starts it.
      case 20:
         host.navigationEnded();
         return null;
      default:
         host.navigationStarted();
         return null;
      }
   }

   @Override
   public void dispatchMessage(Object args, Reply reply) {
      // Kind 27 sends a Message, kind 28 encodes a Certificate, and any other kind hides a custom
      // web view.
      switch(this.kind) {
      case 27: {
         // These null checks and the cast run outside the try, so a null or wrongly typed argument
         // throws to the caller and no reply is sent.
         args.getClass();
         Object first = ((List)args).get(0);
         first.getClass();
         Message message = (Message)first;
         List result;
         // Catching Throwable means even Errors from the target end up as an error list in the
         // reply.
         try {
            message.sendToTarget();
            result = Results.success(null);
         } catch (Throwable e) {
            if (e instanceof DispatchFailure) {
               Object[] details = new Object[3];
               DispatchFailure failure = (DispatchFailure)e;
               String failureMessage = failure.message;
               Object payload = failure.payload;
               // A DispatchFailure is reported as [kind, message, payload], in that order.
               details[0] = failure.kind;
               details[1] = failureMessage;
               details[2] = payload;
               result = CollectionsKt.listOf(details);
            } else {
               // Other throwables become [simple class name, toString(), "Cause: <cause>,
               // Stacktrace: <trace>"]; the cause prints as "null" when there is none.
               result = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                     "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e)});
            }
         }

         // Success and failure both reach the Reply through this single call.
         reply.sendResult(result);
         return;
      }
      case 28: {
         args.getClass();
         Object first = ((List)args).get(0);
         first.getClass();
         Certificate certificate = (Certificate)first;
         List result;
         try {
            byte[] encoded;
            try {
               encoded = certificate.getEncoded();
            } catch (CertificateEncodingException e) {
               // The checked exception is wrapped so the outer catch reports it, with the simple
               // name "RuntimeException" as the first element.
               throw new RuntimeException(e);
            }

            // On success the reply carries the certificate's encoded bytes.
            result = Results.success(encoded);
         } catch (Throwable e) {
            if (e instanceof DispatchFailure) {
               Object[] details = new Object[3];
               DispatchFailure failure = (DispatchFailure)e;
               String failureMessage = failure.message;
               Object payload = failure.payload;
               details[0] = failure.kind;
               details[1] = failureMessage;
               details[2] = payload;
               result = CollectionsKt.listOf(details);
            } else {
               result = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                     "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e)});
            }
         }

         reply.sendResult(result);
         return;
      }
      default: {
         args.getClass();
         Object first = ((List)args).get(0);
         first.getClass();
         // Any kind other than 27 or 28 lands here, so an unexpected kind fails on this cast if
         // the element has another type.
         WebChromeClient.CustomViewCallback callback = (WebChromeClient.CustomViewCallback)first;
         List result;
         try {
            callback.onCustomViewHidden();
            result = Results.success(null);
         } catch (Throwable e) {
            if (e instanceof DispatchFailure) {
               Object[] details = new Object[3];
               DispatchFailure failure = (DispatchFailure)e;
               String failureMessage = failure.message;
               Object payload = failure.payload;
               details[0] = failure.kind;
               details[1] = failureMessage;
               details[2] = payload;
               result = CollectionsKt.listOf(details);
            } else {
               result = CollectionsKt.listOf(new String[]{e.getClass().getSimpleName(), e.toString(),
                     "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e)});
            }
         }

         reply.sendResult(result);
         return;
      }
      }
   }

   /**
    * extra is not stored, so the instance behaves exactly like one built with the kind alone.
    */
   public CallbackDispatcher(int kind, Object extra) {
      this.kind = kind;
   }
}
