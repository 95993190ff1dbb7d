// Stand-in for Twilio audioswitch's device watcher (type only).
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioDeviceWatcher {
    public AudioDeviceWatcher(Context context, AudioState state, AudioManager audioManager, AudioConfig config) {
    }
}
