// Stand-in for Play services' LocationRequestUpdateData parcelable (zzdh).
package unnamed;

public final class LocationUpdateRequest {
    public LocationUpdateRequest(int operation, LocationRequestInternal request, Object listener, CallbackWrapper callback, Object pendingIntent, LocationUpdateCallback updateCallback, String listenerId) {
    }
}
