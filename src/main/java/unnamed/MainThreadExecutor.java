/*
 * Executor that posts each task to a Handler bound either to the main looper or to a looper passed
 * in. Both modes post in the same way, so mode only records which constructor was used.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler mainThreadHandler;
    public final int mode;

    public MainThreadExecutor() {
        this.mode = 1;
        this.mainThreadHandler = new MainHandler(Looper.getMainLooper());
        Looper.getMainLooper();
    }

    public MainThreadExecutor(Looper looper) {
        this.mode = 0;
        this.mainThreadHandler = new MainHandler(looper, 2);
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                // Handler.post queues the task, so it runs later on that looper's thread and never
                // inside execute.
                mainThreadHandler.post(runnable);
                return;
            }
            default: {
                mainThreadHandler.post(runnable);
                return;
            }
        }
    }
}
