// Stand-in for the car library's RemoteUtils.RemoteCall: a call whose result goes back to the host.
package unnamed;

public interface RemoteCall {
    Object dispatch() throws BundleSerializationException;
}
