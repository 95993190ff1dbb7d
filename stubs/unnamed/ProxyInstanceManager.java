// Stand-in for webview_flutter_android's pigeon instance manager.
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class ProxyInstanceManager {
    /**
     * Only membership is kept here, whereas the real instance manager also gives each instance an
     * identifier.
     */
    public final Set<Object> instances = Collections.newSetFromMap(new IdentityHashMap<>());

    public boolean containsInstance(Object instance) {
        return instances.contains(instance);
    }
}
