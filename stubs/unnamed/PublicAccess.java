// Stand-in for kotlin-reflect's Visibilities.Public.
package unnamed;

public final class PublicAccess extends Modifier {
    public static final PublicAccess INSTANCE = new PublicAccess();

    private PublicAccess() {
        super("public", true);
    }

    @Override
    public String getLabel() {
        return "public";
    }

    @Override
    public Modifier getPublicEquivalent() {
        return this;
    }
}
