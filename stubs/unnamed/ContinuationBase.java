// Stand-in for Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal).
package unnamed;

public abstract class ContinuationBase {
    public final ContinuationBase completion;

    public ContinuationBase(ContinuationBase completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
