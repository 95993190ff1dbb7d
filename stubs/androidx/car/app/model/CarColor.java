// Stand-in for androidx.car.app.model.CarColor: a custom colour with its dark variant.
package androidx.car.app.model;

public final class CarColor {
    public static final int TYPE_CUSTOM = 0;
    private final int color;
    private final int colorDark;

    private CarColor(int color, int colorDark) {
        this.color = color;
        this.colorDark = colorDark;
    }

    public static CarColor createCustom(int color, int colorDark) {
        return new CarColor(color, colorDark);
    }

    public int getType() {
        return TYPE_CUSTOM;
    }

    public int getColor() {
        return color;
    }

    public int getColorDark() {
        return colorDark;
    }
}
