// Stand-in for Flutter's PlatformViewsChannel.PlatformViewsHandler (io.flutter.embedding.engine.systemchannels).
package unnamed;

public interface PlatformViewsHandler {
    void dispose(int viewId);

    void offset(int viewId, double top, double left);

    void onTouch(TouchEvent touch);

    void setDirection(int viewId, int direction);

    void clearFocus(int viewId);

    void synchronizeToNativeViewHierarchy(boolean yes);

    long createForTextureLayer(PlatformViewRequest request);

    void resize(ResizeRequest request, ResultCallback onComplete);

    void createForPlatformViewLayer(PlatformViewRequest request);
}
