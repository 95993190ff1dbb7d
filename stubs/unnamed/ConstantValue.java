// Stand-in for kotlin-reflect's ConstantValue.
package unnamed;

public abstract class ConstantValue {
    public final Object value;

    protected ConstantValue(Object value) {
        this.value = value;
    }
}
