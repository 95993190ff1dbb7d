// Stand-in for Play services location's update callback binder (zzdm).
package unnamed;

public final class LocationUpdateCallback {
    public LocationUpdateCallback(TaskSource taskSource, CallbackWrapper wrapper) {
    }
}
