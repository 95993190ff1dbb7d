/*
 * Holds one immutable marker position with its label, color and speed limit; the constructor
 * applies the mask, so a defaulted field reads 0 whatever value was passed.
 */
package unnamed;

/**
 * A map marker: a group rider, a hazard or a radar. The last constructor argument is the Kotlin
 * default-arguments mask: bit 8 defaults color and bit 16 defaults speedLimit to 0.
 */
public final class MapPoint {
    public final double latitude;
    public final double longitude;
    public final String label;
    public final int color;
    public final int speedLimit;

    public MapPoint(double latitude, double longitude, String label, int color, int speedLimit, int mask) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        // Example: mask 24 sets both bits, so color and speedLimit are 0; mask 8 keeps the passed
        // speedLimit.
        this.color = (mask & 8) != 0 ? 0 : color;
        this.speedLimit = (mask & 16) != 0 ? 0 : speedLimit;
    }
}
