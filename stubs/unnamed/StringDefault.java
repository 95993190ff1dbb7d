// Stand-in for kotlin-reflect's StringDefaultValue.
package unnamed;

public final class StringDefault extends Preconditions {
    public final String value;

    public StringDefault(String value) {
        this.value = value;
    }
}
