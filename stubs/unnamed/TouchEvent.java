// Stand-in for Flutter's PlatformViewsChannel.PlatformViewTouch.
package unnamed;

public final class TouchEvent {
    public int viewId;
}
