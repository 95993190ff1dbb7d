/*
 * Plays Dart's side against a MainActivity started by Robolectric. It subscribes to three event
 * channels, then reads a call file line by line. Each call goes through the engine's DartExecutor,
 * the main looper is drained, and the reply is printed. Arguments are JSON, which valor turns into
 * maps and lists. The events collected during the run and the number of calls the app made to Dart
 * on rodada/coche are printed last.
 */
package es.altelix.rodada_lab.examples;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import es.altelix.rodada_lab.MainActivity;
import unnamed.DartExecutor;
import unnamed.PlatformReply;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Dart's part played here: starts MainActivity, sends the calls listed in
 * examples/llamadas.txt (or -Dllamadas=FILE) and prints each reply, then the events that arrived.
 * Run: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * These channels are subscribed before any call is sent, in this order. The LinkedHashMap
     * below keeps that order, so events are printed channel by channel in the same sequence.
     */
    private static final String[] EVENTOS = {"rodada/teclas", "rodada/intent", "rodada/mensajes/eventos"};

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        Map<String, List<Object>> eventos = new LinkedHashMap<>();
        // The lists are read only after every call has run, so they are relied on to fill as
        // events arrive.
        for (String canal : EVENTOS) eventos.put(canal, dart.listen(canal));
        // The -Dllamadas property replaces the default path, which is resolved against the working
        // directory. A missing file makes readAllLines throw and fails the test.
        for (String linea : Files.readAllLines(Paths.get(System.getProperty("llamadas", "examples/llamadas.txt")))) {
            linea = linea.trim();
            if (linea.isEmpty() || linea.startsWith("#")) continue;
            // The limit of 3 keeps spaces inside the JSON. For example, canal metodo {"a": [1, 2]}
            // splits into canal, metodo and {"a": [1, 2]}. A one-word line gives a single part,
            // and partes[1] then throws.
            String[] partes = linea.split("\\s+", 3);
            // Only the first JSON value of the third part is read. With no third part, the call is
            // sent with null arguments.
            Object args = partes.length > 2 ? valor(new JSONTokener(partes[2]).nextValue()) : null;
            PlatformReply reply = dart.call(partes[0], partes[1], args);
            // Draining the main looper lets work posted by the call run before the reply is read.
            // A reply still not done is printed as pending rather than waited for.
            shadowOf(Looper.getMainLooper()).idle();
            // done is checked first, then notImplemented, then errorCode, so a result is printed
            // only for a finished call with no error code.
            System.out.println(partes[0] + " " + partes[1] + " -> " + (!reply.done ? "(sin respuesta todavía)"
                    : reply.notImplemented ? "notImplemented"
                    : reply.errorCode != null ? "error " + reply.errorCode + ": " + reply.errorMessage
                    : reply.result));
        }
        for (Map.Entry<String, List<Object>> e : eventos.entrySet()) System.out.println("eventos " + e.getKey() + ": " + e.getValue());
        // Counts the calls the app itself made to Dart on rodada/coche during the whole run.
        System.out.println("llamadas a Dart en rodada/coche: " + dart.platformCalls("rodada/coche").size());
    }

    /**
     * Converts org.json values recursively into LinkedHashMap and ArrayList, so object keys keep
     * their order, and turns JSONObject.NULL into Java null. Numbers, strings and booleans pass
     * through as JSONTokener produced them.
     */
    private static Object valor(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, valor(((JSONObject) json).get(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(valor(((JSONArray) json).get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
