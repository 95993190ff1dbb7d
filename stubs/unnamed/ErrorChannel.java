// Stand-in for a plugin's event channel handler holding its EventSink.
package unnamed;

public final class ErrorChannel {
    public EventSink sink;
}
