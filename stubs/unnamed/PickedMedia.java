// Stand-in for image_picker's MediaPath (a picked item's path).
package unnamed;

public final class PickedMedia {
    public final String path;

    public PickedMedia(String path) {
        this.path = path;
    }
}
