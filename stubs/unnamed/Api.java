// Stand-in for webview_flutter_android's pigeon proxy API registrar (instances, transport, codec).
package unnamed;

public final class Api {
    public Object instances;
    public Object transport;
    public PayloadCodec codec;

    public PayloadCodec codec() {
        return codec;
    }
}
