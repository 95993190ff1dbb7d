// Stand-in for androidx.car.app.CarToast: a short message the host shows on the car screen.
package androidx.car.app;

public final class CarToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    private final i carContext;
    private final CharSequence text;
    private final int duration;

    private CarToast(i carContext, CharSequence text, int duration) {
        this.carContext = carContext;
        this.text = text;
        this.duration = duration;
    }

    public static CarToast makeText(i carContext, CharSequence text, int duration) {
        return new CarToast(carContext, text, duration);
    }

    public void show() {
        ((b) carContext.b(b.class)).showToast(text, duration);
    }
}
