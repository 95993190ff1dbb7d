// Stand-in for the androidx.savedstate AutoRecreated class the registry checks for a default constructor.
package unnamed;

public final class RecreationHook {
    public RecreationHook() {
    }
}
