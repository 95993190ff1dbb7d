// Stand-in for the value type of an R8-specialised kotlin.Lazy (type only).
package unnamed;

public class Route {
}
