// Stand-in for a pigeon reply lambda (kind-selected) completing a ResultCallback.
package unnamed;

public final class ReplyHandler implements Reply {
    public final int kind;
    public final ResultCallback callback;
    public Object reply;

    public ReplyHandler(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void sendResult(Object reply) {
        // Only keeps the reply on this object and never calls the callback, whereas pigeon's
        // generated reply lambdas decode the reply and pass the outcome to their callback.
        this.reply = reply;
    }
}
