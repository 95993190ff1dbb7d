/*
 * Wraps an optional screen so that text replies can be shown as long car toasts through that
 * screen's CarContext.
 */
package unnamed;

import androidx.car.app.CarToast;

/**
 * Shows a message as a car toast on the screen's car context (kind 4); Dart's reply to "accion"
 * arrives here through CheckerCallback. With no screen the message is dropped.
 */
public final class MessageCallback {
    public final int kind;
    public final Screen screen;

    public MessageCallback(int kind, Screen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    public final void showMessage(String message) {
        // ScreenClickListener.sendAction receives null from RepeatClickListener, so this check
        // keeps such a reply from throwing.
        if (this.screen != null) {
            CarToast.makeText(this.screen.carContext, message, CarToast.LENGTH_LONG).show();
        }
    }
}
