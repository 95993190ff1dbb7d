// Stand-in for a library binding handle (type only).
package unnamed;

public final class Binding {
}
