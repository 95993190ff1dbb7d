// Stand-in for Flutter's FlutterJNI (io.flutter.embedding.engine), the one call ChannelHandler makes.
package io.flutter.embedding.engine;

public abstract class FlutterJNI {
    public abstract boolean IsSurfaceControlEnabled();
}
