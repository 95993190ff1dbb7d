// Stand-in for Flutter's PlatformViewRegistryImpl (io.flutter.plugin.platform).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ViewFactoryRegistry {
    public final Map factories = new HashMap<>();
}
