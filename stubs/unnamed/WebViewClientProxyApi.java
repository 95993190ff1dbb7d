// Stand-in for webview_flutter_android's pigeon WebViewClient proxy API (holds its registrar).
package unnamed;

public final class WebViewClientProxyApi {
    public ProxyApiRegistrar registrar;
}
