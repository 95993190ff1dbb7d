/*
 * Runnable that carries the arguments of one call check so it can be posted on handler. run hands
 * context, sink, deadline and handler unchanged to VoiceCallUtils.checkCallStarted, which does all
 * the work.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * First check of "comprobarLlamada". VoiceCallUtils.checkCallStarted answers "salio" or
 * "no_salio" and posts the next check itself. kind is always 0.
 */
public final class CallMonitorTask implements Runnable {
    public final int kind;
    public final Context context;
    public final DeferredReply sink;
    /**
     * Passed through unchanged; checkCallStarted decides when the deadline has passed.
     */
    public final long deadline;
    public final Handler handler;

    public CallMonitorTask(Context context, DeferredReply sink, long deadline, Handler handler, int kind) {
        this.kind = kind;
        this.context = context;
        this.sink = sink;
        this.deadline = deadline;
        this.handler = handler;
    }

    @Override
    public final void run() {
        VoiceCallUtils.checkCallStarted(this.context, this.sink, this.deadline, this.handler);
    }
}
