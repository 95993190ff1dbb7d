// Stand-in for a pigeon result callback (holds the reply).
package unnamed;

public final class ReplyBox {
    public final int kind;
    public Object value;

    public ReplyBox(int kind) {
        this.kind = kind;
    }
}
