// Stand-in for kotlin-reflect's CallableDescriptor.UserDataKey (type only).
package unnamed;

public final class UserDataKey {
}
