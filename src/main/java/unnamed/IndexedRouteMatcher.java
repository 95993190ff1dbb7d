/*
 * Looks up a handler by the index of a declared parameter: keys and values are parallel arrays
 * with the same indexing. match resolves the key's declaration, requires it to be an
 * IndexedParameter, and checks the name stored at that index before returning the value at the
 * same index.
 */
package unnamed;

public final class IndexedRouteMatcher extends RouteMatcherBase {

	public final IndexedParameter[] keys;
	public final RouteHandler[] values;
	public final boolean cacheable;

	public IndexedRouteMatcher(IndexedParameter[] keys, RouteHandler[] values, boolean cacheable) {
		this.keys = keys;
		this.values = values;
		this.cacheable = cacheable;
	}

	@Override
	public final boolean isCacheable() {
		return cacheable;
	}

	// Returns the value stored at the parameter's index when the key resolves to that same parameter.
	@Override
	public final RouteHandler match(SubstitutionKey key) {
		Classifier cd = key.getConstructor().getDeclarationDescriptor();
		IndexedParameter descriptor = cd instanceof IndexedParameter ? (IndexedParameter) cd : null;
		if (descriptor != null) {
			int index = descriptor.getIndex();
			// The name check rejects a parameter whose index is in range but whose name differs
			// from the key stored there; for example, index 1 with a one-element keys array fails
			// the bounds test, and match returns null.
			if (index < keys.length && Strings.equal(keys[index].getName(), descriptor.getName())) {
				return values[index];
			}
		}
		return null;
	}

	@Override
	public final boolean isEmpty() {
		// Emptiness depends only on values, so a matcher with keys but no values counts as empty.
		return values.length == 0;
	}
}
