// Stand-in for kotlin-reflect's value arguments holder (type only).
package unnamed;

public class Values {
}
