// Stand-in for kotlin-reflect's Name / source element (type only).
package unnamed;

public interface Source {
}
