// Stand-in for Play services' TaskCompletionSource (com.google.android.gms.tasks).
package unnamed;

public interface TaskSource {
    boolean trySetException(Exception e);
}
