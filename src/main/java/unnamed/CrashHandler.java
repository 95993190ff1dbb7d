/*
 * Uncaught-exception handler that saves a text report to file before passing control on. It is
 * chained in front of whatever handler was installed before, so the default crash behaviour still
 * follows the report.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the thread name and stack trace of an uncaught exception to file (UTF-8, replacing any
 * earlier report), then hands the exception to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final File file;
    /**
     * May be null; then the trace is printed to System.err instead.
     */
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(File file, Thread.UncaughtExceptionHandler previous) {
        this.file = file;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String informe = "Hilo: " + thread.getName() + "\n" + Log.getStackTraceString(throwable);
            // Without append mode the stream truncates the file, so only the latest crash is kept.
            FileOutputStream output = new FileOutputStream(this.file);
            try {
                output.write(informe.getBytes(StandardCharsets.UTF_8));
            } finally {
                output.close();
            }
        } catch (Throwable th) {
        }
        Thread.UncaughtExceptionHandler anterior = this.previous;
        if (anterior != null) {
            anterior.uncaughtException(thread, throwable);
            // Returns so that the System.err fallback below is not printed as well.
            return;
        }
        // Android always installs a handler first; with none (a plain JVM) the trace is printed as
        // the JVM itself does for an uncaught exception.
        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
        throwable.printStackTrace(System.err);
    }
}
