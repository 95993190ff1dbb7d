// Stand-in for Kotlin's Function0<Unit> as the car code calls it (notifyChanged).
package unnamed;

public interface Listener {
    void notifyChanged();
}
