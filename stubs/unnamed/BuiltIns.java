// Stand-in for kotlin-reflect's KotlinBuiltIns type checks; the stand-in JvmType names no class, so none matches.
package unnamed;

public final class BuiltIns {
    private BuiltIns() {
    }

    public static boolean isExactly(JvmType type, BuiltInNames name) {
        return false;
    }

    public static boolean isOfClass(JvmType type, BuiltInNames name) {
        return false;
    }

    public static boolean isString(JvmType type) {
        return false;
    }
}
