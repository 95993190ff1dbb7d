// Stand-in for webview_flutter_android's pigeon WebViewClient API (holds its registrar).
package unnamed;

public final class ApiHolder {
    public Registrar registrar;
}
