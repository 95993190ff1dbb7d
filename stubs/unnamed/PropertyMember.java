// Stand-in for kotlin-reflect's PropertyDescriptor (its getter).
package unnamed;

public abstract class PropertyMember implements CallableMember {
    public GetterMember getter;
}
