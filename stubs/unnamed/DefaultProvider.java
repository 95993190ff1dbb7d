// Stand-in for kotlin-reflect's lazy default-qualifier provider (kind only).
package unnamed;

public final class DefaultProvider {
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }
}
