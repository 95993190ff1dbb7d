// Stand-in for a library event binder (listener registry plus the bind callback).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EventBinder {
    public final Registry registry = new Registry();
    public final List<Object[]> bound = new ArrayList<>();

    /** Records that the binding received an event for a listener. */
    public static void bind(Binding binding, EventBinder binder, Object event, Object listener) {
        binder.bound.add(new Object[]{binding, event, listener});
    }

    public static final class Registry {
        public final List<EventCallback> listeners = new ArrayList<>();

        public void addListener(EventCallback listener) {
            listeners.add(listener);
        }
    }
}
