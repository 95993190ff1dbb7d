// Stand-in for a Kotlin suspend function's state machine owner.
package unnamed;

public interface StateMachine {
    Object resume(Object value, ContinuationBase continuation);
}
