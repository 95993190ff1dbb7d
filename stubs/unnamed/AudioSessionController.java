// Stand-in for Twilio audioswitch's AudioSwitch holder inside flutter_webrtc (session, context, started).
package unnamed;

import android.content.Context;

public final class AudioSessionController {
    public AudioSession session;
    public Context context;
    public boolean started;

    /** Hands the session its callbacks. */
    public static void attach(AudioSession session, SessionCallbacks callbacks) {
        session.callbacks = callbacks;
    }
}
