// Stand-in for kotlin-reflect's class-part request (type only).
package unnamed;

public class Request {
}
