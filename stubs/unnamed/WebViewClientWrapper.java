// Stand-in for webview_flutter_android's pigeon WebViewClient wrapper (holds its api).
package unnamed;

public final class WebViewClientWrapper {
    public ApiHolder api;
}
