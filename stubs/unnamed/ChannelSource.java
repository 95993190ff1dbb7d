// Stand-in for the Flutter engine component that owns a system channel (type only).
package unnamed;

public final class ChannelSource {
}
