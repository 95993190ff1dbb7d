// Stand-in for androidx.car.app.CarToast: a short message the host shows on the car screen.
package androidx.car.app;

public final class CarToast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    private final CarContext carContext;
    private final CharSequence text;
    private final int duration;

    private CarToast(CarContext carContext, CharSequence text, int duration) {
        this.carContext = carContext;
        this.text = text;
        this.duration = duration;
    }

    /**
     * Takes a null text, which the library's makeText rejects.
     */
    public static CarToast makeText(CarContext carContext, CharSequence text, int duration) {
        return new CarToast(carContext, text, duration);
    }

    public void show() {
        carContext.getCarService(AppManager.class).showToast(text, duration);
    }
}
