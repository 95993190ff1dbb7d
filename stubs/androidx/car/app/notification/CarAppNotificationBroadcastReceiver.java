// Stand-in for androidx.car.app.notification.CarAppNotificationBroadcastReceiver (its static field "a").
package androidx.car.app.notification;

public class CarAppNotificationBroadcastReceiver {
    public static int a;
}
