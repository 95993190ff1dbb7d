/*
 * Registers a BroadcastReceiver with export flags where the platform accepts them and without them
 * on older releases, returning the platform's sticky-intent result either way.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverCompat {
    /**
     * flags 4 is RECEIVER_NOT_EXPORTED. The flags argument exists from API 33; before that the
     * receiver is registered without it, and the callers keep their broadcasts inside the app with
     * setPackage.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, flags);
        }
        // On this path flags is ignored entirely.
        return context.registerReceiver(receiver, filter);
    }
}
