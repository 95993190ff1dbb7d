// Stand-in for a library event value (type only).
package unnamed;

public class Event {
}
