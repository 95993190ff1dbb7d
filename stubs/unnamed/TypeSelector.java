// Stand-in for kotlin-reflect's type-selecting lambdas of SignatureEnhancement (extension receiver type, return type).
package unnamed;

public enum TypeSelector implements Transformer {
    RECEIVER_TYPE,
    RETURN_TYPE;

    @Override
    public Object invoke(Object member) {
        CallableMember callable = (CallableMember) member;
        return this == RECEIVER_TYPE ? callable.getExtensionReceiver().getType() : callable.getReturnType();
    }
}
