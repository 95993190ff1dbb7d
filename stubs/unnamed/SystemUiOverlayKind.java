// Stand-in for Flutter's PlatformChannel.SystemUiOverlay.
package unnamed;

public enum SystemUiOverlayKind {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String encodedName;

    SystemUiOverlayKind(String encodedName) {
        this.encodedName = encodedName;
    }
}
