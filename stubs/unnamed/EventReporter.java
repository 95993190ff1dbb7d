// Stand-in for a plugin event reporter holding its logger.
package unnamed;

public final class EventReporter {
    public Logger logger;
}
