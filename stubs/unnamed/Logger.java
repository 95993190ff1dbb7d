// Stand-in for a plugin's event logger (error and log reports).
package unnamed;

public interface Logger {
    void error(String code, String message, Object details);

    void log(String name, Object value, Object callback);
}
