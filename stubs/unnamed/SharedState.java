// Stand-in for a Flutter engine state holder ChannelHandler keeps statically (type only).
package unnamed;

public final class SharedState {
}
