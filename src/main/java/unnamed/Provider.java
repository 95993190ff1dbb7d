/*
 * Supplies a Route on demand and tells whether it is currently active.
 */
package unnamed;

public interface Provider {
    Route provide();

    boolean isActive();
}
