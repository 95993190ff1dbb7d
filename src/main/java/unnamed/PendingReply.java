/*
 * Immutable record pairing a notification's reply action with the time it was stored and the
 * package and title used to look it up again.
 */
package unnamed;

import android.app.Notification;

/**
 * A reply action kept for a posted notification: storedAt is when it was stored (for the expiry
 * sweep); packageName and title find the notification again when the action has gone stale.
 */
public final class PendingReply {
    public final Notification.Action action;
    public final long storedAt;
    public final String packageName;
    public final String title;

    public PendingReply(Notification.Action action, long storedAt, String packageName, String title) {
        this.action = action;
        this.storedAt = storedAt;
        this.packageName = packageName;
        this.title = title;
    }
}
