// Stand-in for a library request retry policy (type only).
package unnamed;

public class RetryPolicy {
}
