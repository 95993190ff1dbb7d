// Stand-in for androidx.car.app.model.CarIcon: an icon image, its tint and its type.
package androidx.car.app.model;

import androidx.core.graphics.drawable.IconCompat;

public final class CarIcon {
    public static final int TYPE_CUSTOM = 1;
    private final IconCompat icon;
    private final CarColor tint;
    private final int type;

    public CarIcon(IconCompat icon, CarColor tint, int type) {
        this.icon = icon;
        this.tint = tint;
        this.type = type;
    }

    public IconCompat getIcon() {
        return icon;
    }

    public CarColor getTint() {
        return tint;
    }

    public int getType() {
        return type;
    }
}
