// Stand-in for webview_flutter_android's pigeon API holder (holds the generated api).
package unnamed;

public final class Messenger {
    public Api api;
}
