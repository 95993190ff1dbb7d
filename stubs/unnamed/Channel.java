// Stand-in for webview_flutter_android's pigeon JavaScriptChannel (holds its messenger).
package unnamed;

public final class Channel {
    public Messenger messenger;
}
