// Stand-in for androidx's NotificationManagerCompat (androidx.core.app).
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationCompat {
    public final Context context;
    public final NotificationManager manager;

    public NotificationCompat(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Always posts straight to the system manager; androidx's notify can instead queue the
     * notification on its side channel and cancel it here.
     */
    public void notify(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }
}
