// Stand-in for Flutter's PlatformChannel.SystemChromeStyle (io.flutter.embedding.engine.systemchannels).
package unnamed;

public final class SystemChromeStyle {
    public Integer statusBarColor;
    /**
     * Flutter types this as its Brightness enum.
     */
    public int statusBarIconBrightness;
    public Boolean systemStatusBarContrastEnforced;
    public Integer systemNavigationBarColor;
    public int systemNavigationBarIconBrightness;
    public Integer systemNavigationBarDividerColor;
    public Boolean systemNavigationBarContrastEnforced;
}
