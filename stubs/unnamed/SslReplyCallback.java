// Stand-in for a pigeon reply lambda (kind-selected) completing a ResultHolder.
package unnamed;

public final class SslReplyCallback implements Reply {
    public final int kind;
    public final ResultHolder holder;
    public Object reply;

    public SslReplyCallback(int kind, ResultHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void sendResult(Object reply) {
        // Only keeps the reply on this object and never touches the holder, whereas pigeon's
        // generated reply lambdas pass the decoded outcome on.
        this.reply = reply;
    }
}
