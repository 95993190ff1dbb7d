// Stand-in for androidx.core's WindowInsetsCompat.Impl (root insets and root view).
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class WindowInsetsCompatImpl {
    public final WindowInsetsCompat host;
    public WindowInsetsCompat rootWindowInsets;
    public View rootView;
    public final Rect rootViewBounds = new Rect();

    public WindowInsetsCompatImpl(WindowInsetsCompat host) {
        this.host = host;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootInsets) {
        this.rootWindowInsets = rootInsets;
    }

    public void copyRootViewBounds(View rootView) {
        rootViewBounds.set(rootView.getLeft(), rootView.getTop(), rootView.getRight(), rootView.getBottom());
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /** Nothing derives from the root insets in this stand-in. */
    public void updateRootInsets() {
    }
}
