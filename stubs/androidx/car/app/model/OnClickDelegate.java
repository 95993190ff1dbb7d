// Stand-in for androidx.car.app.model.OnClickDelegate: what the host calls when an item is pressed.
package androidx.car.app.model;

public interface OnClickDelegate {
    /**
     * Takes no done callback, unlike the library's sendClick, which reports completion through an
     * OnDoneCallback.
     */
    void sendClick();
}
