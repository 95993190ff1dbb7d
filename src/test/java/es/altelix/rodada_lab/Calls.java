/*
 * Helpers shared by tests that speak for the Dart side: building ordered argument maps, and
 * waiting until a PlatformReply is done by pumping the main looper.
 */
package es.altelix.rodada_lab;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;
import unnamed.PlatformReply;

/** What the tests and examples share when they speak for the Dart side: argument maps and waiting for an answer. */
public final class Calls {
    private Calls() {
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Keys and values alternate, so the count must be even; LinkedHashMap keeps the insertion
        // order.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Runs the main looper until the reply is in, for at most 5 s: some answers come from a worker thread. */
    static PlatformReply answered(PlatformReply reply) throws InterruptedException {
        long limite = System.currentTimeMillis() + 5000;
        while (!reply.done && System.currentTimeMillis() < limite) {
            // Idling runs work posted to the main thread, and the short sleep gives worker threads
            // time to post their reply.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return reply;
    }
}
