/*
 * Handles platform-channel calls, and in kind 0 copies a state map sent over the channel into the
 * static fields of GlobalState. It then calls notifyChanged on every registered listener, such as
 * the render task MapRenderer registers while it holds a surface. "estado" replaces the whole
 * snapshot at once, and "ruta" replaces only the route array. "hayCoche", "recordarCoche" and
 * "hayProyeccion" answer from GlobalState and CarMemory, and only recordarCoche can write
 * anything, by saving CarMemory. In kind 0 each call ends with exactly one reply, success or
 * notImplemented; any other kind forwards the call untouched to the activity.
 */
package unnamed;

import android.content.Context;

import es.altelix.rodada_lab.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles channel calls in one of two modes fixed at construction: kind 0 serves the map and car
 * methods below, and any other kind hands every call to MainActivity.handleMethodCall.
 */
public final class MapChannelHandler implements CallHandler {
    /**
     * Fixed per handler: only 0 is served in this class, and every other value delegates each call
     * to MainActivity.handleMethodCall.
     */
    public final int kind;
    /**
     * Passed along for delegated calls, and used in recordarCoche as the source of the application
     * Context.
     */
    public final MainActivity activity;

    /**
     * Neither argument is checked; a null activity throws NullPointerException as soon as
     * recordarCoche asks it for a Context.
     */
    public MapChannelHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(MethodCall call, ResultSink result) {
        // kind is final, so a given handler takes the same branch on every call.
        switch (this.kind) {
            case 0: {
                Object arguments = call.arguments;
                String method = call.method;
                // A null method name skips the switch and reaches notImplemented below, the same
                // as an unknown name.
                if (method != null) {
                    switch (method) {
                        // Replaces the whole navigation snapshot. If the arguments are not a Map,
                        // nothing changes, stateReceived keeps its value and no listener is
                        // notified, yet the call still replies with success.
                        case "estado": {
                            Map map;
                            if (arguments instanceof Map) {
                                map = (Map) arguments;
                            } else {
                                map = null;
                            }
                            if (map != null) {
                                // A missing coordinate is stored as NaN rather than 0, which keeps
                                // an absent fix distinct from a real 0,0 position.
                                GlobalState.latitude = GlobalState.getDouble(map, "lat", Double.NaN);
                                GlobalState.longitude = GlobalState.getDouble(map, "lon", Double.NaN);
                                // Each field takes the key on its own line. MapRenderer rotates
                                // the map by bearing (degrees) and uses speed to pick the zoom
                                // and follow mode, so keep these key pairings.
                                GlobalState.bearing = GlobalState.getDouble(map, "rumbo", 0.0d);
                                GlobalState.speed = GlobalState.getDouble(map, "vel", 0.0d);
                                // Each flag is true only when the value is exactly Boolean.TRUE; a
                                // missing key, null, the string "true" or any other type reads as
                                // false.
                                GlobalState.navigating = Intrinsics.areEqual(map.get("navegando"), Boolean.TRUE);
                                GlobalState.routeName = GlobalState.getString("nombreRuta", map);
                                GlobalState.remainingMeters = GlobalState.getDouble(map, "restanteM", 0.0d);
                                // Any Number type is accepted and longValue drops the fraction,
                                // e.g. 1500.9 becomes 1500; a missing or non-numeric value gives
                                // 0.
                                Object obj5 = map.get("llegadaMs");
                                Number number;
                                if (obj5 instanceof Number) {
                                    number = (Number) obj5;
                                } else {
                                    number = null;
                                }
                                GlobalState.arrivalMillis = number != null ? number.longValue() : 0L;
                                GlobalState.offRoute = Intrinsics.areEqual(map.get("fuera"), Boolean.TRUE);
                                GlobalState.arrived = Intrinsics.areEqual(map.get("llegado"), Boolean.TRUE);
                                GlobalState.recalculating = Intrinsics.areEqual(map.get("recalculando"), Boolean.TRUE);
                                // When absent, maneuverCode defaults to -1, exitNumber to 0 and
                                // stepMeters to -1.0.
                                GlobalState.maneuverCode = GlobalState.getInt(-1, "codigo", map);
                                GlobalState.exitNumber = GlobalState.getInt(0, "salida", map);
                                GlobalState.stepText = GlobalState.getString("texto", map);
                                GlobalState.stepMeters = GlobalState.getDouble(map, "distM", -1.0d);
                                GlobalState.roadName = GlobalState.getString("via", map);
                                // For each list below, a value that is not a List falls back to
                                // an empty list. Elements that are not maps are skipped rather than stored
                                // as null.
                                Iterable emptyList = CollectionsKt.emptyList();
                                // Each rider map becomes a MapPoint with name and color; color
                                // defaults to 0, which MapRenderer replaces with its orange fill.
                                Object groupValue = map.get("grupo");
                                Iterable iterable;
                                if (groupValue instanceof List) {
                                    iterable = (List) groupValue;
                                } else {
                                    iterable = null;
                                }
                                if (iterable == null) {
                                    iterable = emptyList;
                                }
                                ArrayList<MapPoint> items = new ArrayList<>();
                                for (Object obj4 : iterable) {
                                    Map map3;
                                    if (obj4 instanceof Map) {
                                        map3 = (Map) obj4;
                                    } else {
                                        map3 = null;
                                    }
                                    MapPoint point = null;
                                    if (map3 != null) {
                                        point = new MapPoint(GlobalState.getDouble(map3, "lat", Double.NaN),
                                                GlobalState.getDouble(map3, "lon", Double.NaN),
                                                GlobalState.getString("nombre", map3),
                                                GlobalState.getInt(0, "color", map3), 0, 16);
                                    }
                                    if (point != null) {
                                        items.add(point);
                                    }
                                }
                                // The new list replaces the old one outright, so a snapshot
                                // without grupo clears every rider from the map; hazards, radars
                                // and vehicles below follow the same rule.
                                GlobalState.riders = items;
                                // Hazards store a type string in the label slot, but MapRenderer
                                // draws every hazard with the same orange triangle whatever the
                                // type.
                                Object hazardsValue = map.get("peligros");
                                Iterable iterable2;
                                if (hazardsValue instanceof List) {
                                    iterable2 = (List) hazardsValue;
                                } else {
                                    iterable2 = null;
                                }
                                if (iterable2 == null) {
                                    iterable2 = emptyList;
                                }
                                ArrayList<MapPoint> pending = new ArrayList<>();
                                for (Object obj6 : iterable2) {
                                    Map map4;
                                    if (obj6 instanceof Map) {
                                        map4 = (Map) obj6;
                                    } else {
                                        map4 = null;
                                    }
                                    MapPoint point2 = null;
                                    if (map4 != null) {
                                        point2 = new MapPoint(GlobalState.getDouble(map4, "lat", Double.NaN),
                                                GlobalState.getDouble(map4, "lon", Double.NaN),
                                                GlobalState.getString("tipo", map4), 0, 0, 24);
                                    }
                                    if (point2 != null) {
                                        pending.add(point2);
                                    }
                                }
                                GlobalState.hazards = pending;
                                // Radars also pass their vel value as the fifth constructor
                                // argument; MapRenderer colors a radar whose type is "f" blue and
                                // any other type purple.
                                Object radarsValue = map.get("radares");
                                Iterable iterable3;
                                if (radarsValue instanceof List) {
                                    iterable3 = (List) radarsValue;
                                } else {
                                    iterable3 = null;
                                }
                                if (iterable3 == null) {
                                    iterable3 = emptyList;
                                }
                                ArrayList<MapPoint> history = new ArrayList<>();
                                for (Object obj7 : iterable3) {
                                    Map map5;
                                    if (obj7 instanceof Map) {
                                        map5 = (Map) obj7;
                                    } else {
                                        map5 = null;
                                    }
                                    MapPoint point3 = null;
                                    if (map5 != null) {
                                        point3 = new MapPoint(GlobalState.getDouble(map5, "lat", Double.NaN),
                                                GlobalState.getDouble(map5, "lon", Double.NaN),
                                                GlobalState.getString("tipo", map5), 0,
                                                GlobalState.getInt(0, "vel", map5), 8);
                                    }
                                    if (point3 != null) {
                                        history.add(point3);
                                    }
                                }
                                GlobalState.radars = history;
                                GlobalState.inRoom = Intrinsics.areEqual(map.get("enSala"), Boolean.TRUE);
                                GlobalState.micOpen = Intrinsics.areEqual(map.get("microAbierto"), Boolean.TRUE);
                                GlobalState.voiceMuted = Intrinsics.areEqual(map.get("vozSilenciada"), Boolean.TRUE);
                                // night switches MapRenderer to the dark background and the gray
                                // tile filter.
                                GlobalState.night = Intrinsics.areEqual(map.get("noche"), Boolean.TRUE);
                                // An empty capa becomes "normal". MapRenderer treats only
                                // "relieve" specially (OpenTopoMap tiles, zoom capped at 17), so
                                // any other value uses OpenStreetMap tiles.
                                String string4 = GlobalState.getString("capa", map);
                                GlobalState.mapLayer = string4.length() == 0 ? "normal" : string4;
                                GlobalState.getString("ultimoAviso", map);
                                GlobalState.chooseVehicle = Intrinsics.areEqual(map.get("elegirVehiculo"), Boolean.TRUE);
                                // Each vehicle keeps its id and name strings, and its coche flag
                                // is true only for Boolean.TRUE.
                                Object vehiclesValue = map.get("vehiculos");
                                Iterable iterable4;
                                if (vehiclesValue instanceof List) {
                                    iterable4 = (List) vehiclesValue;
                                } else {
                                    iterable4 = null;
                                }
                                if (iterable4 == null) {
                                    iterable4 = emptyList;
                                }
                                ArrayList<VehicleInfo> entries = new ArrayList<>();
                                for (Object obj8 : iterable4) {
                                    Map map6;
                                    if (obj8 instanceof Map) {
                                        map6 = (Map) obj8;
                                    } else {
                                        map6 = null;
                                    }
                                    VehicleInfo v = null;
                                    if (map6 != null) {
                                        v = new VehicleInfo(GlobalState.getString("id", map6),
                                                GlobalState.getString("nombre", map6),
                                                Intrinsics.areEqual(map6.get("coche"), Boolean.TRUE));
                                    }
                                    if (v != null) {
                                        entries.add(v);
                                    }
                                }
                                GlobalState.vehicles = entries;
                                // Set only after every field above is written; MapRenderer shows
                                // its open-the-app hint until this is true.
                                GlobalState.stateReceived = true;
                                // Iterate over a copy so listeners may unregister while being notified
                                Iterator it2 = CollectionsKt.toList(GlobalState.listeners).iterator();
                                while (it2.hasNext()) {
                                    ((Listener) it2.next()).notifyChanged();
                                }
                            }
                            // Listeners run before the reply, so if one throws, the exception
                            // leaves this method before success is sent.
                            result.success(null);
                            return;
                        }
                        // Replaces only the route. The argument has to arrive as a double[] of
                        // alternating latitude and longitude; anything else, including a List of
                        // numbers, becomes an empty array, which MapRenderer treats as no route.
                        case "ruta": {
                            double[] dArr;
                            if (arguments instanceof double[]) {
                                dArr = (double[]) arguments;
                            } else {
                                dArr = null;
                            }
                            if (dArr == null) {
                                dArr = new double[0];
                            }
                            GlobalState.route = dArr;
                            // Same copy-then-notify as in estado, but stateReceived is left alone,
                            // so a route on its own does not hide the renderer's hint.
                            Iterator it = CollectionsKt.toList(GlobalState.listeners).iterator();
                            while (it.hasNext()) {
                                ((Listener) it.next()).notifyChanged();
                            }
                            result.success(null);
                            return;
                        }
                        // True while GlobalState.carSessions is positive; zero or a negative count
                        // reads as no car.
                        case "hayCoche": {
                            boolean hasCar = false;
                            if (GlobalState.carSessions > 0) {
                                hasCar = true;
                            }
                            result.success(hasCar);
                            return;
                        }
                        // CarMemory is saved only when projection is available, no car session is
                        // active and at least 120000 ms (two minutes) have passed since
                        // savedAtMillis; e.g. a call 90 s after the last save does nothing. The
                        // reply is TRUE either way, so the caller cannot tell whether a save
                        // happened.
                        case "recordarCoche": {
                            Context applicationContext = this.activity.getApplicationContext();
                            if (CarMemory.projectionAvailable && GlobalState.carSessions <= 0 && System.currentTimeMillis() - CarMemory.savedAtMillis >= 120000L) {
                                Context ctx = applicationContext.getApplicationContext();
                                CarMemory.save(ctx);
                            }
                            result.success(Boolean.TRUE);
                            return;
                        }
                        case "hayProyeccion": {
                            // Returns the CarMemory flag as it stands, without looking at
                            // carSessions.
                            result.success(CarMemory.projectionAvailable);
                            return;
                        }
                        default:
                            break;
                    }
                }
                // Reached for a null method and for any name not matched above.
                result.notImplemented();
                return;
            }
            default:
                // The cast requires the sink to also implement MethodResult; otherwise it throws
                // ClassCastException before the activity is reached.
                MainActivity.handleMethodCall(this.activity, call, (MethodResult) result);
                return;
        }
    }
}
