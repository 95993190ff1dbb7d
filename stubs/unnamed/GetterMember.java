// Stand-in for kotlin-reflect's PropertyGetterDescriptor.
package unnamed;

public abstract class GetterMember extends AccessorMember implements CallableMember {
}
