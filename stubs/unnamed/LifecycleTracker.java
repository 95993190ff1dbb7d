// Stand-in for androidx.lifecycle.LifecycleRegistry: holds the state and tells DefaultLifecycleObservers of each event.
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public class LifecycleTracker extends Lifecycle {
    public final LifecycleOwner owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    public LifecycleTracker(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void dispatch(LifecycleEvent event) {
        // Moves one step at a time, as the registry does, so observers see every event in order.
        LifecycleState target = event.target;
        while (target != null && state != target && state != LifecycleState.DESTROYED) {
            LifecycleEvent step;
            if (state.compareTo(target) < 0) {
                step = state == LifecycleState.INITIALIZED ? LifecycleEvent.ON_CREATE
                        : state == LifecycleState.CREATED ? LifecycleEvent.ON_START : LifecycleEvent.ON_RESUME;
            } else {
                step = state == LifecycleState.RESUMED ? LifecycleEvent.ON_PAUSE
                        : state == LifecycleState.STARTED ? LifecycleEvent.ON_STOP : LifecycleEvent.ON_DESTROY;
            }
            state = step.target;
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                notify(observer, step);
            }
        }
    }

    private void notify(LifecycleObserver observer, LifecycleEvent event) {
        // Only DefaultLifecycleObserver gets callbacks here; androidx's LifecycleRegistry also
        // delivers events to LifecycleEventObserver and other observer kinds.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            return;
        }
        DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
        switch (event) {
            case ON_CREATE: o.onCreate(owner); break;
            case ON_START: o.onStart(owner); break;
            case ON_RESUME: o.onResume(owner); break;
            case ON_PAUSE: o.onPause(owner); break;
            case ON_STOP: o.onStop(owner); break;
            case ON_DESTROY: o.onDestroy(owner); break;
            default: break;
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Adding the same observer twice keeps both entries and replays the events to it again,
        // whereas LifecycleRegistry ignores an observer it already holds.
        observers.add(observer);
        // A late observer is brought up to the current state.
        LifecycleState reached = LifecycleState.INITIALIZED;
        while (reached.compareTo(state) < 0 && state != LifecycleState.DESTROYED) {
            LifecycleEvent step = reached == LifecycleState.INITIALIZED ? LifecycleEvent.ON_CREATE
                    : reached == LifecycleState.CREATED ? LifecycleEvent.ON_START : LifecycleEvent.ON_RESUME;
            reached = step.target;
            notify(observer, step);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return Lifecycle.State.valueOf(state.name());
    }
}
