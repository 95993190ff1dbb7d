// Stand-in for kotlin-reflect's SignatureEnhancement.PartEnhancementResult.
package unnamed;

public final class EnhancementResult {
    public final JvmType type;
    public final boolean changed;
    public final boolean hasFunctionN;

    public EnhancementResult(JvmType type, boolean changed, boolean hasFunctionN) {
        this.type = type;
        this.changed = changed;
        this.hasFunctionN = hasFunctionN;
    }
}
