// Stand-in for kotlin-reflect's TypeUtils (makeNullableAsSpecified, acceptsNullable); no job runs through them.
package unnamed;

public final class TypeUtils {
    private TypeUtils() {
    }

    public static JvmType withNullability(JvmType type, boolean nullable) {
        // The nullable flag is ignored here, and the type comes back unchanged.
        return type;
    }

    public static boolean acceptsNull(JvmType type) {
        return type.isMarkedNullable();
    }
}
