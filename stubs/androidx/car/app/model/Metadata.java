// Stand-in for androidx.car.app.model.Metadata (only the empty instance is used).
package androidx.car.app.model;

/**
 * Carries no place, unlike the library's Metadata, which can hold one.
 */
public final class Metadata {
    public static final Metadata EMPTY_METADATA = new Metadata();

    private Metadata() {
    }
}
