// Stand-in for kotlin-reflect's string collector (annotation argument visitor).
package unnamed;

public interface Collector {
    void addItem(Object item);

    void flushStrings();
}
