// Stand-in for Play services' location service proxy (zzo).
package unnamed;

public abstract class LocationService extends ServiceProxy {
}
