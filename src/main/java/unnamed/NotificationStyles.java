/*
 * Static factory for the platform's decorated custom-view notification style.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {
    public static Notification.Style newDecoratedCustomViewStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }
}
