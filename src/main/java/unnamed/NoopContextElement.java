/*
 * A coroutine-context element that is its own key and is shared as one static instance. Its get,
 * minusKey and plus methods delegate to Preconditions helpers, and fold applies the operation
 * once, to the initial value and this element.
 */
package unnamed;

public final class NoopContextElement implements ContextElement, ContextKey {
    public static final NoopContextElement instance = new NoopContextElement();

    @Override
    public final ContextElement get(ContextKey contextKey) {
        return Preconditions.getElement(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        // Because the element is its own key, a lookup with this instance as the key finds this
        // element.
        return this;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey contextKey) {
        return Preconditions.minusKeyElement(this, contextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return Preconditions.plusElement(this, coroutineContext);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
