// Stand-in for kotlin-reflect's SignatureEnhancement.ValueParameterEnhancementResult.
package unnamed;

public final class ParameterEnhancement {
    public final JvmType type;
    public final boolean hasDefault;
    public final boolean changed;
    public final boolean hasFunctionN;

    public ParameterEnhancement(JvmType type, boolean hasDefault, boolean changed, boolean hasFunctionN) {
        this.type = type;
        this.hasDefault = hasDefault;
        this.changed = changed;
        this.hasFunctionN = hasFunctionN;
    }
}
