/*
 * Wraps strings as CarText objects and registers each with CarTextRegistry: the fixed text once at
 * construction, and a newly created object on every setText call.
 */
package unnamed;

import androidx.car.app.model.CarText;

public final class CarTextHolder {
    public CarText text;
    public final CarText fixedText;

    public CarTextHolder(String str) {
        fixedText = CarText.create(str);
        CarTextRegistry.INSTANCE.register(fixedText);
    }

    public final void setText(String str) {
        CarText carText = text = CarText.create(str);
        CarTextRegistry.INSTANCE.register(carText);
    }
}
