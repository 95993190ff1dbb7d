/*
 * Holds one value, possibly null, in a final field set once.
 */
package unnamed;

/**
 * A loaded tile bitmap, or null when the tile could not be read or downloaded.
 */
public final class TileResult {
    public final Object value;

    public TileResult(Object value) {
        this.value = value;
    }
}
