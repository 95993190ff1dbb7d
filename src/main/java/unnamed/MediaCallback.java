/*
 * A session callback that sends media-button key events into the activity's key forwarding path.
 */
package unnamed;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import es.altelix.rodada_lab.MainActivity;

/**
 * Media buttons routed to the app's session go to Flutter like the keys pressed in the activity.
 */
public final class MediaCallback extends MediaSession.Callback {
    public final MainActivity activity;

    public MediaCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        KeyEvent evento = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // An intent without a KeyEvent extra is left to the default handling; otherwise returning
        // true marks the button as consumed.
        if (evento == null) {
            return super.onMediaButtonEvent(mediaButtonIntent);
        }
        this.activity.sendKeyEvent(evento);
        return true;
    }
}
