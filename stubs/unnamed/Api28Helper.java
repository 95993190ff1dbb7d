// Stand-in for the car library's Api28Impl.getMainExecutor.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class Api28Helper {
    private Api28Helper() {
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
