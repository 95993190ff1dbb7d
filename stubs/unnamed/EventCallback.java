// Stand-in for a library event listener (the former Listener name, which is the car's notifyChanged listener).
package unnamed;

public interface EventCallback {
    void handle(Object event, Object listener);

    default void onEvent(Event event) {
    }
}
