// Stand-in for androidx.car.app.model.Distance: a display distance and its unit.
package androidx.car.app.model;

public final class Distance {
    public static final int UNIT_METERS = 1;
    public static final int UNIT_KILOMETERS = 2;
    public static final int UNIT_KILOMETERS_P1 = 3;
    private final double displayDistance;
    private final int displayUnit;

    private Distance(double displayDistance, int displayUnit) {
        this.displayDistance = displayDistance;
        this.displayUnit = displayUnit;
    }

    public static Distance create(double displayDistance, int displayUnit) {
        if (displayDistance < 0) {
            throw new IllegalArgumentException("displayDistance must be a positive value");
        }
        return new Distance(displayDistance, displayUnit);
    }

    public double getDisplayDistance() {
        return displayDistance;
    }

    public int getDisplayUnit() {
        return displayUnit;
    }

    @Override
    public String toString() {
        return displayUnit == UNIT_METERS ? Math.round(displayDistance) + " m"
                : displayUnit == UNIT_KILOMETERS_P1 ? String.format(java.util.Locale.ROOT, "%.1f km", displayDistance)
                : Math.round(displayDistance) + " km";
    }
}
