// Stand-in for play-services-basement's LifecycleFragment interface.
package unnamed;

public interface LifecycleFragmentHost {
}
