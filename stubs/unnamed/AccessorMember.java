// Stand-in for kotlin-reflect's PropertyAccessorDescriptorImpl (isDefault).
package unnamed;

public abstract class AccessorMember {
    public boolean isDefault;
}
