// Stand-in for Flutter's PlatformViewsChannel.PlatformViewResizeRequest.
package unnamed;

public final class ResizeRequest {
    public int viewId;
}
