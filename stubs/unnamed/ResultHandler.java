// Stand-in for a plugin's map result handler (MethodChannel.Result delivering a map).
package unnamed;

import java.util.LinkedHashMap;

public interface ResultHandler {
    void success(LinkedHashMap<String, Object> result);
}
