// Stand-in for the car library's RemoteUtils internals (obfuscated "e"): surface-callback stub and host replies.
package androidx.car.app.utils;

import androidx.car.app.IOnDoneCallback;

import unnamed.BundleSerializationException;
import unnamed.DispatchInfo;
import unnamed.LifecycleTracker;
import unnamed.Renderer;

public final class e {
    private e() {
    }

    /** stubSurfaceCallback: the host gets the app's callback. */
    public static Renderer h(LifecycleTracker lifecycle, Renderer callback) {
        return callback;
    }

    /** Runs the call and sends its result to the host. */
    public static void c(IOnDoneCallback callback, String callName, DispatchInfo info) {
        try {
            RemoteUtils.sendSuccessResponseToHost(callback, callName, info.dispatch());
        } catch (BundleSerializationException | RuntimeException error) {
            f(callback, callName, error);
        }
    }

    /** sendFailureResponseToHost */
    public static void f(IOnDoneCallback callback, String callName, Throwable error) {
        RemoteUtils.sendFailureResponseToHost(callback, callName, error);
    }
}
