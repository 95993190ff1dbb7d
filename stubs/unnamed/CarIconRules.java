// Stand-in for androidx.car.app.model.constraints.CarIconConstraints for maneuver and map-action icons.
package unnamed;

import androidx.car.app.model.CarIcon;
import androidx.core.graphics.drawable.IconCompat;

public enum CarIconRules {
    MANEUVER, MAP_ACTION;

    public void validateIcon(IconCompat icon) {
        if (icon == null || icon.getBitmap() == null) {
            throw new IllegalArgumentException("The icon must have an image");
        }
    }

    /**
     * Throws for a null or non-custom icon; the library instead accepts such icons unchecked.
     */
    public void validate(CarIcon icon) {
        if (icon == null || icon.getType() != CarIcon.TYPE_CUSTOM) {
            throw new IllegalArgumentException("A custom icon is required");
        }
        validateIcon(icon.getIcon());
    }
}
