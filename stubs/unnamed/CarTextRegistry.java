// Stand-in for the car library's text check on MessageInfo titles and texts.
package unnamed;

import androidx.car.app.model.CarText;

public enum CarTextRegistry {
    INSTANCE;

    public void register(CarText text) {
        if (text == null) {
            throw new IllegalArgumentException("CarText must not be null");
        }
    }
}
