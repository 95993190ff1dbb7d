// Stand-in for androidx.lifecycle.LifecycleRegistry seen through its currentState field.
package unnamed;

public abstract class LifecycleStateHolder implements LifecycleSource {
    public LifecycleState currentState = LifecycleState.INITIALIZED;
}
