/*
 * A Source that can also report a Scope through getScope.
 */
package unnamed;

public interface ResultSourceInterface extends Source {
    Scope getScope();
}
