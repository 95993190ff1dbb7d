/*
 * Continuation that, when resumed, records the result and hands control back to the owning state
 * machine.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeState extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateMachine owner;

   public SuspendResumeState(StateMachine owner, Continuation<Object> completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label as resumed while keeping its lower bits intact.
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(null, this);
   }
}
