// Stand-in for androidx.car.app.model.CarText: a text shown by the host.
package androidx.car.app.model;

public final class CarText {
    private final String text;

    private CarText(String text) {
        this.text = text;
    }

    public static CarText create(CharSequence text) {
        if (text == null) {
            throw new NullPointerException("text");
        }
        return new CarText(text.toString());
    }

    public boolean isEmpty() {
        return text.isEmpty();
    }

    @Override
    public String toString() {
        return text;
    }
}
