// Stand-in for androidx.savedstate's SynchronizedObject (the registry lock).
package unnamed;

public final class SyncLock {
}
