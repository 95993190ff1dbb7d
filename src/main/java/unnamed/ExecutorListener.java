/*
 * Forwards a finished task to one of three listener kinds on a chosen executor instead of the
 * thread that completed the task. Each constructor fixes kind, and onComplete uses it to decide
 * whether to dispatch. Completion listeners fire on every result. Failure listeners fire only on a
 * result that is neither successful nor canceled. Success listeners fire only on success.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorListener implements TaskCallback {
    // 0: completion listener, 1: failure listener, 2: success listener
    public final int kind;
    /**
     * Each instance makes its own lock, so the empty synchronized blocks in onComplete only order
     * against code that locks this same object.
     */
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public ExecutorListener(Executor executor, SuccessListener listener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(TaskResult task) {
        // No fourth kind exists, so default covers kind 2, the success listener.
        switch (kind) {
            case 0:
                synchronized (lock) {}
                executor.execute(new DispatchRunnable(this, task, 8, false));
                return;
            case 1:
                if (!task.isSuccessful() && !task.canceled) {
                    synchronized (lock) {}
                    executor.execute(new DispatchRunnable(this, task, 9, false));
                }
                return;
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {}
                    executor.execute(new DispatchRunnable(this, task, 10, false));
                }
                return;
        }
    }

    public ExecutorListener(Executor executor, CompleteListener listener) {
        kind = 0;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ExecutorListener(Executor executor, FailureListener listener) {
        kind = 1;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }
}
