// Stand-in for kotlin-reflect's ValueParameterDescriptor.
package unnamed;

import java.util.Collection;

public abstract class ValueParameter implements TypeContainer {
    public int index;

    public abstract Annotations getAnnotations();

    public abstract JvmType getType();

    public abstract boolean declaresDefaultValue();

    public abstract Collection getOverridden();
}
