// Stand-in for Twilio audioswitch's audio mode setting (holds one int).
package unnamed;

public final class AudioConfig {
    public final int mode;

    public AudioConfig(int mode) {
        this.mode = mode;
    }
}
