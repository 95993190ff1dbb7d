/*
 * Interface of four Request-based lookups that return raw Collections; getFor also takes a Source.
 */
package unnamed;

import java.util.Collection;

public interface CollectionProvider {
    Collection getAll(Request request);

    Collection getFor(Source source, Request request);

    Collection getKeys(Request request);

    Collection getDefaults(Request request);
}
