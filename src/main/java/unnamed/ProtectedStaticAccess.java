/*
 * Defines a visible Modifier singleton named protected_static, which renders as protected with an
 * inline comment and maps to PublicAccess as its public equivalent.
 */
package unnamed;

public final class ProtectedStaticAccess extends Modifier {
    public static final ProtectedStaticAccess INSTANCE = new ProtectedStaticAccess("protected_static", true);

    public ProtectedStaticAccess(String name, boolean visible) {
        super(name, visible);
    }

    @Override
    public final String getLabel() {
        return "protected/*protected static*/";
    }

    @Override
    public final Modifier getPublicEquivalent() {
        return PublicAccess.INSTANCE;
    }
}
