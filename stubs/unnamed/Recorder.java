// Stand-in for a plugin recorder holding its event callback.
package unnamed;

public final class Recorder {
    public Callback callback;
}
