/*
 * Reads a view's root window insets and wraps them as WindowInsetsCompat, filling its
 * implementation with the insets themselves, the root view's bounds and the root view. Returns
 * null while the view has no root insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, null);
        WindowInsetsCompatImpl impl = insets.mImpl;
        impl.setRootWindowInsets(insets);
        View rootView = view.getRootView();
        impl.copyRootViewBounds(rootView);
        impl.setRootView(rootView);
        // Runs after the root insets, bounds and root view are all set on the implementation.
        impl.updateRootInsets();
        return insets;
    }
}
