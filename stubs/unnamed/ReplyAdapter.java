// Stand-in for a pigeon reply lambda (kind-selected) completing a ReplyBox.
package unnamed;

public final class ReplyAdapter implements Reply {
    public final int kind;
    public final ReplyBox box;

    public ReplyAdapter(int kind, ReplyBox box) {
        this.kind = kind;
        this.box = box;
    }

    @Override
    public void sendResult(Object reply) {
        box.value = reply;
    }
}
