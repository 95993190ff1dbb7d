// Stand-in for webview_flutter_android's pigeon WebViewClient proxy (holds its api).
package unnamed;

public final class WebViewClientProxy {
    public WebViewClientProxyApi api;
}
