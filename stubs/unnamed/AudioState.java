// Stand-in for Twilio audioswitch's shared state flag.
package unnamed;

public final class AudioState {
    public boolean value;

    public AudioState(boolean value) {
        this.value = value;
    }
}
