// Stand-in for Flutter's MessageCodec as pigeon's generated code holds it (type only).
package unnamed;

public interface PayloadCodec {
}
