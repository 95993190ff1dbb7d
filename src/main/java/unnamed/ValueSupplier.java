/*
 * A LifecycleSource that also hands out a ChannelHandler when provide is called.
 */
package unnamed;

public interface ValueSupplier extends LifecycleSource {
    ChannelHandler provide();
}
