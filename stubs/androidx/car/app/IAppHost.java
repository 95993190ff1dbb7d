// Stand-in for androidx.car.app.IAppHost: the host's app-level calls (surface callback, invalidate, toast).
package androidx.car.app;

import android.os.IInterface;

import unnamed.Renderer;

public interface IAppHost extends IInterface {
    void setSurfaceCallback(Renderer callback);

    void invalidate();

    void showToast(CharSequence text, int duration);
}
