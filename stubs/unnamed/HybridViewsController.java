// Stand-in for Flutter's PlatformViewsController2 (io.flutter.plugin.platform), fields and calls ChannelHandler uses.
package unnamed;

import android.util.SparseArray;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

public abstract class HybridViewsController {
    public FlutterJNI flutterJni;
    public ViewHandler viewHandler;
    public AccessibilityDelegate accessibilityDelegate;
    public ViewFactoryRegistry registry;
    public final SparseArray<EmbeddedView> platformViews = new SparseArray<>();

    public abstract View getPlatformViewById(int viewId);

    public abstract void detach();

    /** The channel handler side of the controller. */
    public abstract static class ViewHandler {
        public Object controller;

        public abstract void onTouch(TouchEvent touch);

        public abstract void dispose(int viewId);

        public abstract void clearFocus(int viewId);

        public abstract void setDirection(int viewId, int direction);
    }

    public static class AccessibilityDelegate {
        public io.flutter.view.AccessibilityBridge bridge;
    }
}
