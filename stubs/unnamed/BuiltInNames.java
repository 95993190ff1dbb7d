// Stand-in for kotlin-reflect's StandardNames.FqNames of the primitive types.
package unnamed;

public enum BuiltInNames {
    BOOLEAN,
    CHAR,
    BYTE,
    SHORT,
    INT,
    LONG,
    FLOAT,
    DOUBLE
}
