// Stand-in for androidx.core's WindowInsetsCompat (root-insets wiring only).
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;
    public final WindowInsetsCompatImpl mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.mImpl = new WindowInsetsCompatImpl(this);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        // Null insets are accepted here, while androidx.core rejects them with a null check.
        WindowInsetsCompat compat = new WindowInsetsCompat(insets);
        if (view != null && view.isAttachedToWindow()) {
            compat.mImpl.setRootWindowInsets(WindowInsetsHelper.getRootInsets(view));
            compat.mImpl.copyRootViewBounds(view.getRootView());
        }
        return compat;
    }
}
