/*
 * Wraps a ResultSink so that it is answered at most once, whichever thread answers first.
 */
package unnamed;

/**
 * Answers one pending method call with the value it is given. kind only tells the call sites apart
 * (0 enviarSms, 1 comprobarLlamada, 2 pedirAudios, 3 reproducirAudio); every kind answers the same
 * way. report and success are the same operation, and only the first value is sent, because a
 * method call can be answered once.
 */
public final class DeferredReply {
    public final int kind;
    public final ResultSink result;
    /**
     * Read and set only inside the synchronized success, so a second caller always sees true.
     */
    public boolean answered;

    public DeferredReply(ResultSink result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    /**
     * Synchronized so that two threads answering at once cannot both forward a value.
     */
    public final synchronized void success(Object value) {
        if (this.answered) {
            return;
        }
        this.answered = true;
        this.result.success(value);
    }

    public final void report(Object value) {
        success(value);
    }
}
