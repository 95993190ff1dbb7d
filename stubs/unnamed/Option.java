// Stand-in for kotlin-reflect's annotation argument value (type only).
package unnamed;

public class Option {
}
