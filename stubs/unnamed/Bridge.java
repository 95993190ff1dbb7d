// Stand-in for a plugin bridge holding its logger.
package unnamed;

public final class Bridge {
    public Logger logger;
}
