// Stand-in for kotlin-reflect's JavaAnnotationArgument with a name.
package unnamed;

public abstract class NamedArgument {
    public final Source name;

    public NamedArgument(Source name) {
        this.name = name;
    }
}
