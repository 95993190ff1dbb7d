// Stand-in for Play services' Task (com.google.android.gms.tasks), type only.
package unnamed;

public interface TaskResult {
}
