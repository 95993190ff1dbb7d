/*
 * Keeps, in static state, whether the car library reports a projection connection, and records
 * when the car was last saved. The time is kept in memory and in private preferences.
 */
package unnamed;

import android.content.Context;

import androidx.car.app.connection.CarConnection;

/**
 * Whether the phone is projecting to a car, and when the car was last remembered.
 */
public final class CarMemory {
    /**
     * Volatile because the observer writes it while other threads may read it.
     */
    public static volatile boolean projectionAvailable;
    public static long savedAtMillis;

    private CarMemory() {
    }

    /** Follows the car connection the car library reports. */
    public static void follow(Context context) {
        // The application context keeps the observer from holding on to a shorter-lived context.
        new CarConnection(context.getApplicationContext()).observe(type -> projectionAvailable = type == CarConnection.CONNECTION_TYPE_PROJECTION);
    }

    public static void save(Context context) {
        savedAtMillis = System.currentTimeMillis();
        // Stored under "recordadoMs" in "rodada_coche". apply writes asynchronously and does not
        // report failure.
        context.getSharedPreferences("rodada_coche", Context.MODE_PRIVATE).edit().putLong("recordadoMs", savedAtMillis).apply();
    }
}
