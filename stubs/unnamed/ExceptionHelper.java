// Stand-in for the car library's rethrow on the main thread after a failed host call.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void propagate(RuntimeException error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            throw error;
        });
    }
}
