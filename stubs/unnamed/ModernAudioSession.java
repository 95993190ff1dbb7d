// Stand-in for Twilio audioswitch's AudioSwitch (API 31+ form).
package unnamed;

import android.content.Context;

import java.util.List;

public final class ModernAudioSession extends AudioSession {
    /**
     * Only devices is stored and the other arguments are ignored, whereas AudioSwitch keeps and
     * uses its context and collaborators.
     */
    public ModernAudioSession(Context context, AudioConfig config, AudioFocusMonitor focusMonitor, AudioState state, List devices, AudioDeviceWatcher watcher) {
        this.devices = devices;
    }
}
