// Stand-in for kotlin-reflect's ClassDescriptor (kind and inner scope).
package unnamed;

public interface ConstructorInvocation extends Classifier {
    int getKind();

    Scope getInnerScope();

    /** kotlin-reflect's MemberScope. */
    interface Scope {
        Classifier findClassifier(Object name, int location);
    }
}
