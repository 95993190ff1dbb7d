/*
 * Each tap sends the same "repetir" action with no screen, so even the no-channel notice goes
 * unshown.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

/**
 * "Repetir": asks Dart to repeat the last warning (accion "repetir"). It holds no screen, so a reply
 * text has nowhere to be shown.
 */
public final class RepeatClickListener implements OnClickListener {
    @Override
    public final void onClick() {
        ScreenClickListener.sendAction("repetir", null);
    }
}
