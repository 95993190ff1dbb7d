// Stand-in for a plugin recorder event (carries one value).
package unnamed;

public final class RecorderEvent {
    public final Object value;

    public RecorderEvent(Object value) {
        this.value = value;
    }
}
