// Stand-in for androidx.car.app.navigation.INavigationHost: the host's navigation state calls.
package androidx.car.app.navigation;

import android.os.IInterface;

public interface INavigationHost extends IInterface {
    void navigationStarted();

    void navigationEnded();
}
