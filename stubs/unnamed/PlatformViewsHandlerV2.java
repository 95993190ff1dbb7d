// Stand-in for Flutter's PlatformViewsChannel2.PlatformViewsHandler (io.flutter.embedding.engine.systemchannels).
package unnamed;

public interface PlatformViewsHandlerV2 {
    boolean isSurfaceControlEnabled();

    void createPlatformView(PlatformViewRequest request);
}
