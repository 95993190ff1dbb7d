// Stand-in for kotlin-reflect's SignatureEnhancementBuilder (signature to enhancement map).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SignatureRegistry {
    public final Map entries = new LinkedHashMap<>();
}
