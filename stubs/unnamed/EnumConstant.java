// Stand-in for kotlin-reflect's EnumValue (its entry name).
package unnamed;

public final class EnumConstant extends ConstantValue {
    public final SimpleName entryName;

    public EnumConstant(SimpleName entryName) {
        super(entryName);
        this.entryName = entryName;
    }
}
