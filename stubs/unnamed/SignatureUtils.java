// Stand-in for kotlin-reflect's SignatureBuildingComponents.signature(ClassDescriptor, String); no job runs through it.
package unnamed;

public final class SignatureUtils {
    private SignatureUtils() {
    }

    public static String signature(ConstructorInvocation declaringClass, String jvmDescriptor) {
        return declaringClass + "." + jvmDescriptor;
    }
}
