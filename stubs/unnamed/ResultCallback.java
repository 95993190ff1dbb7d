// Stand-in for permission_handler's result callbacks (ErrorCallback, success callbacks) around a method result.
package unnamed;

public final class ResultCallback {
    public MethodResult result;
    /** 0 service-status success, 1 service-status error, 2 permission request results. */
    public int kind;

    public ResultCallback(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    /** The pigeon reply-result form (webview kinds of DispatchRunnable), with no method result. */
    public ResultCallback(int kind) {
        this.kind = kind;
    }

    public void onSuccess(Object value) {
        result.success(value);
    }

    public void onError(String errorCode, String errorDescription) {
        result.error(errorCode, errorDescription, null);
    }
}
