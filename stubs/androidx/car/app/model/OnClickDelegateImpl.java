// Stand-in for androidx.car.app.model.OnClickDelegateImpl: passes the host's click to the app's listener.
package androidx.car.app.model;

public final class OnClickDelegateImpl implements OnClickDelegate {
    private final OnClickListener listener;

    private OnClickDelegateImpl(OnClickListener listener) {
        this.listener = listener;
    }

    public static OnClickDelegate create(OnClickListener listener) {
        return new OnClickDelegateImpl(listener);
    }

    @Override
    public void sendClick() {
        // Calls the listener straight away; the library dispatches it on the main thread.
        listener.onClick();
    }
}
