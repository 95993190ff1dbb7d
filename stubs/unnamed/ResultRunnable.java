// Stand-in for LiveKit's posted result runnable (completes a MethodChannel.Result on the handler's thread).
package unnamed;

public final class ResultRunnable implements Runnable {
    public final SuccessResult result;
    public final int kind;

    public ResultRunnable(SuccessResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // 0: recording stopped, 1: prewarmed, 2: prewarm failed; each completes the call with null.
        result.success(null);
    }
}
