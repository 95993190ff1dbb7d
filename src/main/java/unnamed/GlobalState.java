package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The car state Dart sends on "estado" and "ruta", read by NavigationScreen and MapRenderer. Field
 * names do not match their keys: MapChannelHandler and ChannelMethodHandler kind 0 pair them (for
 * example "rumbo" is accuracy, "vel" is heading and "restanteM" is speed).
 */
public final class GlobalState {
    public static double latitude = Double.NaN;
    public static double longitude = Double.NaN;
    public static double accuracy;
    public static double heading;
    public static boolean gpsActive;
    public static String statusText = "";
    public static double speed;
    public static long lastUpdateMillis;
    public static boolean paused;
    public static boolean connected;
    public static boolean muted;
    public static int selectedIndex = -1;
    public static int zoomLevel;
    public static String sessionId = "";
    public static double maxValue = -1.0d;
    public static String language = "";
    public static List items = new ArrayList<>();
    public static List pending = new ArrayList<>();
    public static List history = new ArrayList<>();
    public static boolean visible;
    public static boolean active;
    public static boolean ready;
    public static boolean initialized;
    public static String mode = "normal";
    public static boolean trackingEnabled;
    public static List entries = new ArrayList<>();
    public static boolean debugMode;
    public static double[] samples = new double[0];
    /** Listeners told of each change; touched on the main thread only. */
    public static final ArrayList<Listener> queue = new ArrayList<>();
    /** Live car sessions. */
    public static int mapType;
    /** The rodada/coche channel while a Flutter engine is attached, else null. */
    public static FlutterMethodChannel hostActivity;
    public static final Handler mainHandler = new MainHandler(Looper.getMainLooper());

    private GlobalState() {
    }

    public static boolean hasLocation() {
        return !Double.isNaN(latitude) && !Double.isNaN(longitude);
    }

    public static double getDouble(Map map, String key, double def) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    public static int getInt(int def, String key, Map map) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public static String getString(String key, Map map) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }
}
