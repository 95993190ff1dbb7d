// Stand-in for kotlin-reflect's EnumEntry default value.
package unnamed;

public final class EnumDefault extends DefaultValue {
}
