// Stand-in for Flutter's PlatformViewFactory (io.flutter.plugin.platform).
package unnamed;

public abstract class ViewFactory {
    public MessageCodec argsCodec;

    public abstract EmbeddedView create(Object args);
}
