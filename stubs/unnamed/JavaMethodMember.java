// Stand-in for kotlin-reflect's JavaMethodDescriptor.
package unnamed;

public interface JavaMethodMember {
    Object getContainingDeclaration();
}
