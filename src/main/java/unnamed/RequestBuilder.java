/*
 * Abstract builder whose setters return the builder for chaining, and self returns this instance
 * typed as a RequestBuilder for the TransitionOptions parent.
 */
package unnamed;

public abstract class RequestBuilder extends TransitionOptions {
    public abstract RequestBuilder setEnabled(boolean enabled);

    public abstract RequestBuilder setHeaders(Annotations annotations);

    public abstract RequestBuilder setRetryPolicy(RetryPolicy retryPolicy);

    @Override
    public final RequestBuilder self() {
        return this;
    }
}
