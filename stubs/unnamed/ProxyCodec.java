// Stand-in for Flutter's MessageCodec as the pigeon registrar holds it (type only).
package unnamed;

public interface ProxyCodec {
}
