// Stand-in for kotlin-reflect's context helpers (copyWithNewDefaultTypeQualifiers, computeJvmDescriptor); no job runs through them.
package unnamed;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static TypeContext withAnnotations(TypeContext context, Annotations annotations) {
        return context;
    }

    /**
     * This gives null, whereas kotlin-reflect's computeJvmDescriptor returns the method's
     * descriptor string.
     */
    public static String jvmDescriptor(JavaMethodMember method, int mask) {
        return null;
    }
}
