// Stand-in for kotlin-reflect's JavaCallableMemberDescriptor (kind, original, enhance).
package unnamed;

import java.util.ArrayList;

public interface FunctionMember extends CallableMember {
    int getKind();

    FunctionMember getOriginal();

    CallableMember enhance(JvmType receiverType, ArrayList parameters, JvmType returnType, KeyValue userData);
}
