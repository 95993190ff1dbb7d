// Stand-in for androidx.car.app.utils.RemoteUtils: replies to the host's IOnDoneCallback.
package androidx.car.app.utils;

import androidx.car.app.IOnDoneCallback;

public final class RemoteUtils {
    private RemoteUtils() {
    }

    public static void sendSuccessResponseToHost(IOnDoneCallback callback, String callName, Object response) {
        callback.onSuccess(response);
    }

    public static void sendFailureResponseToHost(IOnDoneCallback callback, String callName, Throwable error) {
        callback.onFailure(error);
    }
}
