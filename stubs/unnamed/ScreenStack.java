// Stand-in for androidx.car.app.ScreenManager: the session's screen stack; the top screen follows the session lifecycle.
package unnamed;

import androidx.car.app.AppManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class ScreenStack implements CarManager, DefaultLifecycleObserver {
    public final ArrayDeque<Screen> screens = new ArrayDeque<>();
    public final AppManager appManager;
    /** The session lifecycle. */
    public final LifecycleTracker lifecycle;

    public ScreenStack(AppManager appManager, LifecycleTracker lifecycle) {
        this.appManager = appManager;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public Screen getTop() {
        return screens.peek();
    }

    public void push(Screen screen) {
        ThreadChecks.checkMainThread();
        if (lifecycle.state == LifecycleState.DESTROYED) {
            return;
        }
        Screen top = screens.peek();
        screens.remove(screen);
        screens.push(screen);
        if (top != null && top != screen) {
            dispatch(top, LifecycleEvent.ON_STOP);
        }
        dispatch(screen, sessionEvent());
        appManager.invalidate();
    }

    /** The screens were taken off the stack (top first): they are destroyed and the new top follows the session. */
    public void handlePopped(List<Screen> popped) {
        for (Screen screen : popped) {
            dispatch(screen, LifecycleEvent.ON_DESTROY);
        }
        Screen top = screens.peek();
        if (top != null) {
            dispatch(top, sessionEvent());
        }
        appManager.invalidate();
    }

    private LifecycleEvent sessionEvent() {
        switch (lifecycle.state) {
            case RESUMED: return LifecycleEvent.ON_RESUME;
            case STARTED: return LifecycleEvent.ON_START;
            default: return LifecycleEvent.ON_CREATE;
        }
    }

    private static void dispatch(Screen screen, LifecycleEvent event) {
        new DispatchRunnable(18, screen, event).run();
    }

    private void follow(LifecycleEvent event) {
        Screen top = screens.peek();
        if (top != null) {
            dispatch(top, event);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        follow(LifecycleEvent.ON_START);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        follow(LifecycleEvent.ON_RESUME);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        follow(LifecycleEvent.ON_PAUSE);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        follow(LifecycleEvent.ON_STOP);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        List<Screen> all = new ArrayList<>(screens);
        screens.clear();
        for (Screen screen : all) {
            dispatch(screen, LifecycleEvent.ON_DESTROY);
        }
    }
}
