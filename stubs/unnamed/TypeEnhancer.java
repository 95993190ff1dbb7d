// Stand-in for kotlin-reflect's SignatureEnhancement.SignatureParts; no job runs through it, so it reports no change.
package unnamed;

import java.util.ArrayList;

public final class TypeEnhancer {
    public final JvmType type;

    public TypeEnhancer(ChannelHandler owner, TypeContainer container, JvmType type, ArrayList fromOverridden, boolean isCovariant, TypeContext context, QualifierTarget target) {
        // All constructor arguments except type are ignored here.
        this.type = type;
    }

    public EnhancementResult enhance(TypeEnhancementInfo info) {
        return new EnhancementResult(type, false, false);
    }
}
