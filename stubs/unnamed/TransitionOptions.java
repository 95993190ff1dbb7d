// Stand-in for a library builder base whose self() keeps the builder type.
package unnamed;

public abstract class TransitionOptions {
    public abstract TransitionOptions self();
}
