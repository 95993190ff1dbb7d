/*
 * Implements NavigationManagerCallback without overriding any method, so every host request falls
 * to the interface's default behavior.
 */
package unnamed;

import androidx.car.app.navigation.NavigationManagerCallback;

/**
 * The navigation manager's callback (kind 7). Rodada does not act on the host's stop or auto-drive
 * requests: the route is driven from the phone.
 */
public final class NavigationCallback implements NavigationManagerCallback {
    public final int kind;

    public NavigationCallback(int kind) {
        this.kind = kind;
    }
}
