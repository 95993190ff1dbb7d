// Stand-in for kotlin-reflect's Visibility (name, isPublicAPI, label, public equivalent).
package unnamed;

public abstract class Modifier {
    public final String name;
    public final boolean isPublicApi;

    public Modifier(String name, boolean isPublicApi) {
        this.name = name;
        this.isPublicApi = isPublicApi;
    }

    public abstract String getLabel();

    public abstract Modifier getPublicEquivalent();
}
