// Stand-in for Flutter's PlatformChannel.DeviceOrientation.
package unnamed;

public enum DeviceOrientationKind {
    PORTRAIT_UP("DeviceOrientation.portraitUp"),
    PORTRAIT_DOWN("DeviceOrientation.portraitDown"),
    LANDSCAPE_LEFT("DeviceOrientation.landscapeLeft"),
    LANDSCAPE_RIGHT("DeviceOrientation.landscapeRight");

    public final String encodedName;

    DeviceOrientationKind(String encodedName) {
        this.encodedName = encodedName;
    }
}
