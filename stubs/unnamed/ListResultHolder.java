// Stand-in for a plugin's holder of a list-returning MethodChannel.Result.
package unnamed;

public final class ListResultHolder {
    public SuccessResult result;
}
