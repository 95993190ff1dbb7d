// Stand-in for kotlin-reflect's KotlinType.
package unnamed;

public interface JvmType {
    Annotations getAnnotations();

    Constructor getConstructor();

    boolean isMarkedNullable();

    /** kotlin-reflect's TypeConstructor. */
    interface Constructor {
        Classifier getDeclaration();
    }
}
