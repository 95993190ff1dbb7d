// Stand-in for the car library's RemoteCall as handed to RemoteUtils.dispatchCallFromHost.
package unnamed;

public interface DispatchInfo extends RemoteCall {
}
