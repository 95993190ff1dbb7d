package unnamed;

public final class SuspendResumeState extends ContinuationBase {
   public Object result;
   public int label;
   public final StateMachine owner;

   public SuspendResumeState(StateMachine owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label so that owner.resume treats this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(null, this);
   }
}
