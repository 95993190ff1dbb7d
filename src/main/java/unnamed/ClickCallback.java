/*
 * Adapter from the car library's OnClickListener to a Listener, so a row tap calls notifyChanged.
 * kind is stored and not read.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

/**
 * A list row's click (kind 6): runs the row's listener.
 */
public final class ClickCallback implements OnClickListener {
    public final int kind;
    public final Listener listener;

    public ClickCallback(int kind, Listener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick() {
        this.listener.notifyChanged();
    }
}
