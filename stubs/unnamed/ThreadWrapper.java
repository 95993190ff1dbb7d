// Stand-in for a library's named worker Thread around a Runnable.
package unnamed;

public final class ThreadWrapper extends Thread {
    public ThreadWrapper(Runnable runnable) {
        super(runnable);
    }
}
