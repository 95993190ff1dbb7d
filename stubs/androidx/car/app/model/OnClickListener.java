// Stand-in for androidx.car.app.model.OnClickListener.
package androidx.car.app.model;

public interface OnClickListener {
    void onClick();
}
