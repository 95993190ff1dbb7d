// Stand-in for kotlin-reflect's value-parameter type lambda of SignatureEnhancement.
package unnamed;

public final class ParameterTypeSelector implements Transformer {
    public final int kind;
    public final ValueParameter parameter;

    public ParameterTypeSelector(int kind, ValueParameter parameter) {
        this.kind = kind;
        this.parameter = parameter;
    }

    @Override
    public Object invoke(Object member) {
        return ((ValueParameter) ((CallableMember) member).getValueParameters().get(parameter.index)).getType();
    }
}
