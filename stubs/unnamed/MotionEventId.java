// Stand-in for Flutter's MotionEventTracker.MotionEventId (io.flutter.embedding.android).
package unnamed;

public final class MotionEventId {
    /**
     * This id is mutable and set by hand, whereas Flutter's MotionEventId is immutable and can
     * draw unique ids from a shared counter.
     */
    public long id;
}
