// Stand-in for the value type of a specialised kotlin.Lazy (type only).
package unnamed;

public class Route {
}
