// Stand-in for kotlin-reflect's PREDEFINED_FUNCTION_ENHANCEMENT_INFO_BY_SIGNATURE map.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PredefinedEnhancements {
    /**
     * The map is left empty, so every lookup misses, whereas kotlin-reflect's map is filled with
     * predefined signatures.
     */
    public static final Map BY_SIGNATURE = new HashMap<>();

    private PredefinedEnhancements() {
    }
}
