// Stand-in for Flutter's PlatformViewsAccessibilityDelegate (io.flutter.plugin.platform).
package unnamed;

import android.view.View;

public interface ChannelDelegate {
    boolean usesVirtualDisplay(int viewId);

    View getPlatformViewById(int viewId);

    void attachAccessibilityBridge(io.flutter.view.AccessibilityBridge bridge);

    void detach();
}
