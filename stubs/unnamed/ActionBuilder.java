// Stand-in for androidx.car.app.model.Action.Builder.
package unnamed;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.OnClickDelegate;

public final class ActionBuilder {
    public CarText title;
    public CarIcon icon;
    public OnClickDelegate onClickDelegate;

    public Action build() {
        // Accepts empty titles; the library rejects them.
        if (title == null && icon == null) {
            throw new IllegalStateException("An action must have either an icon or a title");
        }
        return new Action(this);
    }
}
