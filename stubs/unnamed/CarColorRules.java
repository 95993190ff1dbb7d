// Stand-in for androidx.car.app.model.constraints.CarColorConstraints.
package unnamed;

import androidx.car.app.model.CarColor;

public enum CarColorRules {
    DEFAULT;

    /**
     * Only a null color is rejected here; androidx's CarColorConstraints also rejects a color
     * whose type it does not allow.
     */
    public void validate(CarColor color) {
        if (color == null) {
            throw new IllegalArgumentException("Color must not be null");
        }
    }
}
