// Stand-in for a library presenter that handles events.
package unnamed;

public interface Presenter {
    void handle(Event event);
}
