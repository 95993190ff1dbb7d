/*
 * Static store for car-screen state that Dart sends over the channel, plus shared runtime handles:
 * the listener list, the session count, the car channel and a main-thread handler. The getters
 * read values from a channel map and fall back to a default when a key is missing or has the wrong
 * type.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The car state Dart sends on "estado" and "ruta", read by NavigationScreen and MapRenderer.
 * MapChannelHandler and ChannelMethodHandler kind 0 pair the keys with the fields (for example
 * "rumbo" is bearing, "vel" is speed and "restanteM" is remainingMeters).
 */
public final class GlobalState {
    /**
     * NaN means no position yet; hasLocation requires both coordinates to be set.
     */
    public static double latitude = Double.NaN;
    public static double longitude = Double.NaN;
    public static double bearing;
    public static double speed;
    public static boolean navigating;
    public static String routeName = "";
    public static double remainingMeters;
    public static long arrivalMillis;
    public static boolean offRoute;
    public static boolean arrived;
    public static boolean recalculating;
    /**
     * Starts at -1 until state is received; stepMeters does the same.
     */
    public static int maneuverCode = -1;
    public static int exitNumber;
    public static String stepText = "";
    public static double stepMeters = -1.0d;
    public static String roadName = "";
    /**
     * Raw lists whose elements are whatever the channel handlers store in them.
     */
    public static List riders = new ArrayList<>();
    public static List hazards = new ArrayList<>();
    public static List radars = new ArrayList<>();
    public static boolean inRoom;
    public static boolean micOpen;
    public static boolean voiceMuted;
    public static boolean night;
    public static String mapLayer = "normal";
    public static boolean chooseVehicle;
    public static List vehicles = new ArrayList<>();
    public static boolean stateReceived;
    /**
     * Empty until a route arrives.
     */
    public static double[] route = new double[0];
    /** Listeners told of each change; touched on the main thread only. */
    public static final ArrayList<Listener> listeners = new ArrayList<>();
    /** Live car sessions. */
    public static int carSessions;
    /** The rodada/coche channel while a Flutter engine is attached, else null. */
    public static FlutterMethodChannel carChannel;
    /**
     * A MainHandler bound to the main looper.
     */
    public static final Handler mainHandler = new MainHandler(Looper.getMainLooper());

    private GlobalState() {
    }

    public static boolean hasLocation() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude);
    }

    public static double getDouble(Map map, String key, double def) {
        Object value = map.get(key);
        // A missing key or a non-number gives def, while any Number is widened. For example,
        // Integer 5 gives 5.0.
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    /**
     * The argument order differs from getDouble: the default comes first and the map last.
     */
    public static int getInt(int def, String key, Map map) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public static String getString(String key, Map map) {
        Object value = map.get(key);
        // A missing key or a non-string gives "", never null.
        return value instanceof String ? (String) value : "";
    }
}
