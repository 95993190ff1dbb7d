/*
 * Self-rescheduling main-thread loop that re-asserts the activity's MediaSession as active and
 * playing every 5 s while roadbookMode is on. kind is stored but never read by run, and target
 * must be a MainActivity.
 */
package unnamed;

import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import es.altelix.rodada_lab.MainActivity;

public final class ButtonsRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ButtonsRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 2, roadbook keep-alive: while the mode is on, the session is made active and
        // playing again, so media buttons keep coming here after another app played.
        MainActivity activity = (MainActivity) this.target;
        // When the mode is off, the loop ends because nothing is reposted.
        if (!activity.roadbookMode) {
            return;
        }
        MediaSession session = activity.mediaSession;
        if (session != null) {
            session.setPlaybackState(new PlaybackState.Builder().setActions(567L).setState(PlaybackState.STATE_PLAYING, 0L, 1.0f).build());
            session.setActive(true);
        }
        // Each run schedules the next one, so posting this task twice would run two loops at once.
        activity.handler.postDelayed(this, 5000L);
    }
}
