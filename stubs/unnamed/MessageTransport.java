// Stand-in for Flutter's BinaryMessenger as pigeon's generated code holds it (type only).
package unnamed;

public interface MessageTransport {
}
