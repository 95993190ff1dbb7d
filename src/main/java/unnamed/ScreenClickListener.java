/*
 * Dispatches button taps by kind. Actions bound for Dart go through sendAction, the menu is pushed
 * on the screen manager, and the zoom buttons change screen.host's zoomOffset through setZoom.
 * sendAction either shows a notice when GlobalState.carChannel is null or posts a CallbackTask to
 * the main handler. That task carries the channel, the tipo, an empty map and a MessageCallback
 * for the reply.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

import java.util.HashMap;

/**
 * The navigation screen's buttons, by kind: 0 Hablar/Callar (accion "voz"), 1 Avisos (accion
 * "avisos"), 2 Más (opens the menu), 3 and 4 zoom in and out one step, 5 centrar (zoom back to 0).
 */
public final class ScreenClickListener implements OnClickListener {
    public final int kind;
    public final NavigationScreen screen;

    public ScreenClickListener(NavigationScreen screen) {
        // The one-argument form is kind 0, the voice button.
        this(0, screen);
    }

    public ScreenClickListener(int kind, NavigationScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick() {
        NavigationScreen screen = this.screen;
        switch (this.kind) {
            case 0:
                sendAction("voz", screen);
                return;
            case 1:
                sendAction("avisos", screen);
                return;
            case 2:
                screen.getScreenManager().push(new MenuScreen(screen.carContext));
                return;
            case 3:
                // Example: zoomOffset 2 becomes 3 here and 1 for kind 4; this class applies no
                // bounds.
                screen.host.setZoom(screen.host.zoomOffset + 1);
                return;
            case 4:
                screen.host.setZoom(screen.host.zoomOffset - 1);
                return;
            // Every kind above 4 resets the zoom.
            default:
                screen.host.setZoom(0);
                return;
        }
    }

    /** Sends "accion" {"tipo": tipo} to Dart as RowListScreen.openRound does; a reply text is shown on the screen. */
    public static void sendAction(String tipo, Screen screen) {
        MessageCallback callback = new MessageCallback(4, screen);
        FlutterMethodChannel carChannel = GlobalState.carChannel;
        // With no channel, nothing is sent and the notice goes to the screen, if there is one.
        if (carChannel == null) {
            callback.showMessage("Abre Rodada en el m\u00f3vil");
        } else {
            // Posting to the main handler keeps the channel call on the main thread wherever the
            // click arrives.
            GlobalState.mainHandler.post(new CallbackTask(carChannel, tipo, new HashMap<>(), callback, 4));
        }
    }
}
