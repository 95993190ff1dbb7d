// Stand-in for protobuf's ByteString (EMPTY only).
package unnamed;

public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence();
}
