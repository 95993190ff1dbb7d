// Stand-in for Flutter's PlatformViewsController (io.flutter.plugin.platform), members ChannelHandler calls.
package io.flutter.plugin.platform;

import android.view.View;

import io.flutter.view.AccessibilityBridge;

import unnamed.PlatformViewsHandler;

public abstract class PlatformViewsController {
    public AccessibilityEventsDelegate accessibilityEventsDelegate;
    /** The PlatformViewsHandler the controller registers on flutter/platform_views. */
    public PlatformViewsHandler channelHandler;
    public boolean synchronizeToNativeViewHierarchy;

    public abstract boolean usesVirtualDisplay(int viewId);

    public abstract View getPlatformViewById(int viewId);

    public abstract void detachAccessibilityBridge();

    /** Flutter's AccessibilityEventsDelegate (io.flutter.plugin.platform). */
    public static class AccessibilityEventsDelegate {
        public AccessibilityBridge accessibilityBridge;
    }
}
