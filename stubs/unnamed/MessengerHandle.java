// Stand-in for Flutter's BinaryMessenger as the pigeon registrar holds it (type only).
package unnamed;

public interface MessengerHandle {
}
