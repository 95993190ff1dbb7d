// Stand-in for androidx.car.app.navigation.NavigationManagerCallback: host requests to the navigation app.
package androidx.car.app.navigation;

public interface NavigationManagerCallback {
    default void onStopNavigation() {
    }

    default void onAutoDriveEnabled() {
    }
}
