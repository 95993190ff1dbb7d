/*
 * Pairs each field kind with its default value: zero, false, an empty string or ByteSequence.EMPTY
 * for scalars, and null for ENUM and MESSAGE.
 */
package unnamed;

public enum ProtoFieldType {
    INT(Integer.valueOf(0)),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteSequence.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    ProtoFieldType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
