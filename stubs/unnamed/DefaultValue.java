// Stand-in for kotlin-reflect's JavaDefaultValue (parsed default of a parameter).
package unnamed;

public abstract class DefaultValue {
}
