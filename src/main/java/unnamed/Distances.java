/*
 * Converts metres to a car-library Distance, choosing the unit by size. Negative input is clamped
 * to 0 first.
 */
package unnamed;

import androidx.car.app.model.Distance;

/**
 * Car distances: metres below 1 km (rounded to 10 m), kilometres with one decimal below 10 km, then
 * whole kilometres.
 */
public final class Distances {
    private Distances() {
    }

    public static Distance fromMeters(double meters) {
        double m = Math.max(0.0, meters);
        if (m < 1000.0) {
            // For example, 987 m gives round(98.7) = 99, which is 990 m.
            return Distance.create(Math.round(m / 10.0) * 10.0, Distance.UNIT_METERS);
        }
        if (m < 10000.0) {
            // For example, 1234 m gives round(12.34) / 10 = 1.2 km. 9960 m gives 10.0 km, still in
            // this unit.
            return Distance.create(Math.round(m / 100.0) / 10.0, Distance.UNIT_KILOMETERS_P1);
        }
        // For example, 12500 m gives round(12.5) = 13 km.
        return Distance.create(Math.round(m / 1000.0), Distance.UNIT_KILOMETERS);
    }
}
