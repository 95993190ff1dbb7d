// Stand-in for webview_flutter_android's pigeon ProxyApiRegistrar as the client API reads it (instance manager, messenger source, codec).
package unnamed;

public final class Registrar {
    public Object instanceManager;
    public Object source;
    public MessageCodec codec;

    public MessageCodec getCodec() {
        return codec;
    }
}
