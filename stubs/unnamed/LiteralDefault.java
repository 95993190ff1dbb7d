// Stand-in for kotlin-reflect's Constant default value.
package unnamed;

public final class LiteralDefault extends DefaultValue {
    public final Object value;

    public LiteralDefault(Object value) {
        this.value = value;
    }
}
