// Stand-in for kotlin-reflect's NullDefaultValue.
package unnamed;

public final class NullDefault extends Preconditions {
    public static final NullDefault INSTANCE = new NullDefault();
}
