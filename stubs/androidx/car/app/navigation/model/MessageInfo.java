// Stand-in for androidx.car.app.navigation.model.MessageInfo: a title and text shown instead of a maneuver.
package androidx.car.app.navigation.model;

import androidx.car.app.model.CarText;

import unnamed.CarTextHolder;

/**
 * Has no image, unlike the library's MessageInfo.
 */
public final class MessageInfo implements NavigationInfo {
    private final CarText title;
    private final CarText text;

    public MessageInfo(CarTextHolder builder) {
        this.title = builder.fixedText;
        this.text = builder.text;
    }

    public CarText getTitle() {
        return title;
    }

    public CarText getText() {
        return text;
    }
}
