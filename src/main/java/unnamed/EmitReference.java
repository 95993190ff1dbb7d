/*
 * Provides one shared function-reference object that adapts ValueCollector.emit to a
 * three-argument Kotlin function, so code that accepts a Function3 can call emit on a collector
 * passed as the first argument. invoke casts the first and third arguments and forwards the value
 * unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitReference extends FunctionReferenceImpl implements Function3 {
	public static final EmitReference INSTANCE;

	static {
		// Arity 3 counts the collector receiver plus emit's value and continuation, the three
		// arguments of invoke.
		INSTANCE = new EmitReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
	}

	public EmitReference(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	public final Object invoke(Object collector, Object value, Object continuation) {
		return ((ValueCollector) collector).emit(value, (ContinuationHandle) continuation);
	}
}
