// Stand-in for webview_flutter_android's pigeon ProxyApiRegistrar (instance manager, messenger, codec).
package unnamed;

public final class ProxyApiRegistrar {
    public Object instanceManager;
    public Object messenger;
    public ProxyCodec codec;

    public ProxyCodec getCodec() {
        return codec;
    }
}
