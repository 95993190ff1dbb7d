// Stand-in for Twilio audioswitch's LegacyAudioSwitch (before API 31).
package unnamed;

import android.content.Context;

import java.util.List;

public final class LegacyAudioSession extends AudioSession {
    public LegacyAudioSession(Context context, boolean loggingEnabled, AudioConfig config, List devices) {
        // Keeps only the device list; audioswitch also uses the context, the logging flag and the
        // config.
        this.devices = devices;
    }
}
