// Stand-in for Twilio audioswitch's audio focus monitor (type only).
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusMonitor {
    public AudioFocusMonitor(AudioManager audioManager, Handler handler, AudioState state) {
    }
}
