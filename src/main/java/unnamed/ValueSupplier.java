package unnamed;

public interface ValueSupplier extends Annotated {
    /**
     * Each call supplies a ChannelHandler for the caller to use.
     */
    ChannelHandler provide();
}
