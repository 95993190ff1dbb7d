// Stand-in for Twilio audioswitch's session listener lambda (kind-selected, type only).
package unnamed;

public final class SessionListener {
    public final int kind;

    public SessionListener(int kind) {
        this.kind = kind;
    }
}
