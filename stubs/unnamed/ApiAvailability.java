// Stand-in for Play services' GoogleApiAvailability (com.google.android.gms.common), the default instance.
package unnamed;

public final class ApiAvailability {
    public static final ApiAvailability DEFAULT = new ApiAvailability();
}
