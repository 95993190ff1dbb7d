// Stand-in for Play services' LocationRequestInternal parcelable (zzdf).
package unnamed;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestInternal {
    public LocationRequestInternal(LocationRequest request, Object clients, boolean hideFromAppOps, boolean forceCoarse, boolean exemptFromThrottle, boolean bypass, long maxUpdateAge) {
    }
}
