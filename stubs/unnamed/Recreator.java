// Stand-in for androidx.savedstate's Recreator.SavedStateProvider (the class names to recreate).
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Recreator {
    public final Set classNames = new LinkedHashSet<>();

    /**
     * The registry is ignored here, whereas androidx's provider registers itself with it on
     * creation.
     */
    public Recreator(ChannelHandler registry) {
    }
}
