// Stand-in for Twilio audioswitch's AbstractAudioSwitch: listener, start and preferred devices.
package unnamed;

import java.util.List;

public class AudioSession {
    public SessionCallbacks callbacks;
    public SessionListener listener;
    public boolean started;
    public List devices;

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void setDevices(List devices) {
        this.devices = devices;
    }
}
