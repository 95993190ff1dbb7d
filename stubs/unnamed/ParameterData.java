// Stand-in for kotlin-reflect's ValueParameterData.
package unnamed;

public final class ParameterData {
    public final JvmType type;
    public final boolean hasDefaultValue;

    public ParameterData(JvmType type, boolean hasDefaultValue) {
        this.type = type;
        this.hasDefaultValue = hasDefaultValue;
    }
}
