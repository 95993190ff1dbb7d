// Stand-in for an empty marker object: kotlin-reflect's function-N user data value, and the permission plugin's AppSettingsManager (no state).
package unnamed;

public final class EmptyMarker {
}
