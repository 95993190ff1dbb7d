// Stand-in for Play services location's client (zzdv: features, listener map, service).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class LocationClient {
    public final Map listenerMap = new HashMap<>();

    public abstract ApiFeature[] getAvailableFeatures();

    public abstract Object getService();
}
