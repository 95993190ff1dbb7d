// Stand-in for kotlin-reflect's CallableMemberDescriptor.
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CallableMember extends TypeContainer {
    Collection getOverridden();

    List getValueParameters();

    ReceiverParameter getExtensionReceiver();

    JvmType getReturnType();
}
