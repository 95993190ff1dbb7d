// Stand-in for Play services' outlined failure helper (com.google.android.gms.common.internal).
package unnamed;

public final class Checks {
    private Checks() {
    }

    /** Always throws, so statements after a call never run. */
    public static void fail() {
        throw new IllegalStateException();
    }
}
