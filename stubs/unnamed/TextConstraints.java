// Stand-in for androidx.car.app.model.constraints.CarTextConstraints used on titles and row titles.
package unnamed;

import androidx.car.app.model.CarText;

public enum TextConstraints {
    TITLE, ROW_TITLE;

    public void validate(CarText text) {
        if (text == null) {
            throw new IllegalArgumentException("CarText must not be null");
        }
    }
}
