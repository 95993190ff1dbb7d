package unnamed;

import android.app.Notification;

/**
 * A reply action kept for a posted notification: t is when it was stored (for the expiry sweep);
 * packageName and title find the notification again when the action has gone stale.
 */
public final class PendingReply {
    public final Notification.Action action;
    public final long t;
    public final String packageName;
    public final String title;

    public PendingReply(Notification.Action action, long t, String packageName, String title) {
        this.action = action;
        this.t = t;
        this.packageName = packageName;
        this.title = title;
    }
}
