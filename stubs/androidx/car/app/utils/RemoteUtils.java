// Stand-in for androidx.car.app.utils.RemoteUtils: the surface-callback stub and replies to the host's IOnDoneCallback.
package androidx.car.app.utils;

import androidx.car.app.IOnDoneCallback;

import unnamed.BundleSerializationException;
import unnamed.DispatchInfo;
import unnamed.LifecycleTracker;
import unnamed.Renderer;

public final class RemoteUtils {
    private RemoteUtils() {
    }

    /** The host gets the app's callback. */
    public static Renderer stubSurfaceCallback(LifecycleTracker lifecycle, Renderer callback) {
        // Returns the callback itself, unlike the library, which wraps it in a binder stub for the
        // host.
        return callback;
    }

    /** Runs the call and sends its result to the host. */
    public static void dispatchCallFromHost(IOnDoneCallback callback, String callName, DispatchInfo info) {
        try {
            sendSuccessResponseToHost(callback, callName, info.dispatch());
        } catch (BundleSerializationException | RuntimeException error) {
            sendFailureResponseToHost(callback, callName, error);
        }
    }

    public static void sendSuccessResponseToHost(IOnDoneCallback callback, String callName, Object response) {
        callback.onSuccess(response);
    }

    public static void sendFailureResponseToHost(IOnDoneCallback callback, String callName, Throwable error) {
        callback.onFailure(error);
    }
}
