// Stand-in for kotlin-reflect's SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder.
package unnamed;

import java.util.ArrayList;

public final class SignatureBuilder {
    public final ChannelHandler owner;
    public final String name;
    public final ArrayList parameters = new ArrayList<>();
    /** Descriptor to return info; void until the caller sets it. */
    public KeyValue returnType = new KeyValue("V", null);

    public SignatureBuilder(ChannelHandler owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
