// Stand-in for a Kotlin suspend function's state machine owner.
package unnamed;

import kotlin.coroutines.Continuation;

public interface StateMachine {
    Object resume(Object value, Continuation<Object> continuation);
}
