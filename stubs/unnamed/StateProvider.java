// Stand-in for androidx.savedstate's SavedStateRegistry.SavedStateProvider (type only).
package unnamed;

public interface StateProvider {
}
