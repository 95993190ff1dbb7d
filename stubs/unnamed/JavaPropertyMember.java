// Stand-in for kotlin-reflect's JavaPropertyDescriptor.
package unnamed;

public abstract class JavaPropertyMember extends PropertyMember {
}
