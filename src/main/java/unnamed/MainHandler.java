/*
 * Handler subclass whose constructors pass the looper, and optionally a callback, straight to
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public MainHandler(Looper looper, int kind) {
        super(looper);
        // Both branches call Looper.getMainLooper() and discard the result, so kind does not
        // change the handler that is built.
        switch (kind) {
            case 2:
                Looper.getMainLooper();
                break;
            default:
                Looper.getMainLooper();
                break;
        }
    }

    public MainHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public MainHandler(Looper looper) {
        super(looper);
    }
}
