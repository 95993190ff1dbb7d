// Stand-in for Twilio audioswitch's AudioDevice (com.twilio.audioswitch).
package unnamed;

public abstract class AudioDevice {
    public abstract String getName();
}
