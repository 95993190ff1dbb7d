/*
 * Tests the car screen: RodadaCarService is bound the way a car host binds it, and calls on
 * MainActivity.CANAL_COCHE deliver the state that the navigation template and the map frame show.
 * The static GlobalState and CarMemory are shared by the service, its screens and the channel, so
 * reset clears them before each test. Helpers connect a host with or without the debuggable flag,
 * write cached tiles so the renderer reads them from disk, record what each frame draws, and turn
 * pixel offsets back into coordinates for placing markers.
 */
package es.altelix.rodada_lab;

import static es.altelix.rodada_lab.Calls.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.Surface;

import androidx.car.app.CarAppBinder;
import androidx.car.app.CarHost;
import androidx.car.app.SurfaceContainer;
import androidx.car.app.connection.CarConnection;
import androidx.car.app.model.Action;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.navigation.model.MessageInfo;
import androidx.car.app.navigation.model.NavigationInfo;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.Step;

import es.altelix.rodada_lab.coche.RodadaCarService;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CarMemory;
import unnamed.DartExecutor;
import unnamed.GlobalState;
import unnamed.MapRenderer;
import unnamed.MethodCall;
import unnamed.NavigationScreen;
import unnamed.PlatformReply;
import unnamed.Projection;

/** Android Auto: the host binds RodadaCarService, Dart sends the state on rodada/coche. */
@RunWith(RobolectricTestRunner.class)
public class CarTest {
    /**
     * Package the host connects as; with the debuggable flag cleared it must match the allowlist.
     */
    private static final String GEARHEAD = "com.google.android.projection.gearhead";
    private DartExecutor dart;

    @Before
    public void reset() {
        // Static state survives between tests in one process, so every field the tests read is
        // reset here, and the car connection is reported as not connected.
        GlobalState.stateReceived = false;
        GlobalState.route = new double[0];
        GlobalState.listeners.clear();
        GlobalState.carSessions = 0;
        GlobalState.carChannel = null;
        CarMemory.projectionAvailable = false;
        CarMemory.savedAtMillis = 0L;
        CarConnection.report(CarConnection.CONNECTION_TYPE_NOT_CONNECTED);
    }

    private static CarHost connect(boolean debuggable) {
        RodadaCarService service = Robolectric.buildService(RodadaCarService.class).create().get();
        ApplicationInfo info = service.getApplicationInfo();
        // With the flag set any host is accepted; with it cleared, releaseBuildChecksHostAllowlist
        // shows that the allowlist is applied on connect.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        CarAppBinder binder = (CarAppBinder) service.onBind(new Intent("androidx.car.app.CarAppService"));
        return binder.connect(GEARHEAD, new Intent());
    }

    private void startPhone() {
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
    }

    private Object call(String method, Object arguments) {
        // idle(0) runs work already posted, so the reply and any template change are in before the
        // assertion.
        PlatformReply reply = dart.call(MainActivity.CANAL_COCHE, method, arguments);
        idle(0);
        assertTrue(method + ": " + reply, reply.done && reply.errorCode == null && !reply.notImplemented);
        return reply.result;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The template's top info as text. */
    private static String info(NavigationTemplate template) {
        // MessageInfo carries a title and text; RoutingInfo is read for its current step,
        // distance, maneuver type and roundabout exit.
        NavigationInfo info = template.getNavigationInfo();
        if (info instanceof MessageInfo) {
            return ((MessageInfo) info).getTitle() + " | " + ((MessageInfo) info).getText();
        }
        Step step = ((RoutingInfo) info).getCurrentStep();
        return step.getCue() + " | " + step.getRoad() + " | " + ((RoutingInfo) info).getCurrentDistance()
                + " | type " + step.getManeuver().getType() + " exit " + step.getManeuver().getRoundaboutExitNumber();
    }

    private static Action action(List<Action> actions, String title) {
        for (Action action : actions) {
            if (action.getTitle() != null && action.getTitle().toString().equals(title)) {
                return action;
            }
        }
        throw new AssertionError("no action " + title);
    }

    /** Writes one-colour tiles for every tile a frame centred there needs, so no tile is downloaded. */
    private static int writeTiles(double lat, double lon, int zoom, int width, int height, int color) throws Exception {
        // Covers a square reaching the full frame diagonal on each side of the centre pixel, in
        // 256-px tiles. For 320×240 the radius is 400 px, so x runs over every tile touched
        // between ox−400 and ox+400, which is four or five columns.
        int count = 0;
        Bitmap tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        tile.eraseColor(color);
        double ox = Projection.lonToX(lon, zoom);
        double oy = Projection.latToY(lat, zoom);
        double radius = Math.sqrt(width * width + height * height);
        for (int x = (int) Math.floor((ox - radius) / 256); x <= (int) Math.floor((ox + radius) / 256); x++) {
            for (int y = (int) Math.floor((oy - radius) / 256); y <= (int) Math.floor((oy + radius) / 256); y++) {
                // Files go under cacheDir/coche_teselas/normal/zoom/x/y.png, the layout the
                // renderer's disk cache reads.
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "coche_teselas/normal/" + zoom + "/" + x + "/" + y + ".png");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    tile.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                count++;
            }
        }
        return count;
    }

    /** A host surface whose canvas notes what each frame draws (Robolectric's canvas keeps no pixels). */
    private static final class RecordingSurface extends Surface {
        final List<String> draws = new ArrayList<>();

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // Each lock starts a new frame, so draws holds only the last frame.
            draws.clear();
            // The backing bitmap is 400×300, and only the four overridden draw calls are recorded,
            // with colours in hex and positions rounded.
            return new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                    draws.add("tile");
                }

                @Override
                public void drawPath(Path path, Paint paint) {
                    draws.add("path " + Integer.toHexString(paint.getColor()));
                }

                @Override
                public void drawCircle(float x, float y, float radius, Paint paint) {
                    draws.add("circle " + Integer.toHexString(paint.getColor()) + " " + Math.round(x) + "," + Math.round(y));
                }

                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    draws.add("text " + text + " " + Math.round(x));
                }
            };
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }

    /** Lets the tile loads finish and the next frame be drawn. */
    private static void drawn(MapRenderer renderer) throws Exception {
        // Up to 300 rounds of 10 ms real sleep plus 100 ms of looper time, until the cache holds a
        // tile and no load is pending; then 600 ms more for the frame drawn after the loads.
        for (int i = 0; i < 300 && (renderer.tileCache.size() == 0 || !renderer.pendingTiles.isEmpty()); i++) {
            Thread.sleep(10);
            idle(100);
        }
        idle(600);
    }

    /** The place px, py pixels from (lat, lon) at the zoom. */
    private static double[] at(double lat, double lon, int zoom, double px, double py) {
        // Inverse Web Mercator: world is the map width in pixels at this zoom, y goes back to
        // latitude through atan(sinh) and x to longitude linearly; at zoom 17, world = 256 ×
        // 131072 = 33554432 px.
        double world = 256.0 * (1 << zoom);
        double y = Projection.latToY(lat, zoom) + py;
        return new double[]{Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), (Projection.lonToX(lon, zoom) + px) / world * 360 - 180};
    }

    @Test
    public void estadoAndRutaChangeTemplateAndFrame() throws Exception {
        CarHost host = connect(true);
        assertEquals("Abre Rodada en el m\u00f3vil | Rodada tiene que estar abierta en el tel\u00e9fono", info((NavigationTemplate) host.template()));
        startPhone();
        // Tiles around the first state's position are written before the surface is given, so
        // frames do not wait on downloads.
        writeTiles(43.4, -3.8, 17, 320, 240, Color.GRAY);
        call("ruta", new double[]{43.4, -3.8, 43.41, -3.79});
        // The route is kept as the flat lat,lon array that was sent: two points, four numbers.
        assertEquals(4, GlobalState.route.length);
        host.giveSurface(320, 240, 160);
        drawn(((NavigationScreen) host.top()).host);
        int frames = host.frames();
        int invalidations = host.invalidations;

        // estado invalidates the template; fuera shows the off-route message and navegando starts
        // navigation with the host.
        call("estado", map("navegando", true, "fuera", true, "lat", 43.4, "lon", -3.8));
        assertTrue(host.invalidations > invalidations);
        assertEquals("Fuera de ruta | Vuelve a la l\u00ednea azul", info((NavigationTemplate) host.template()));
        assertTrue(host.navigating);
        // Frames are redrawn through the looper after the state change.
        idle(600);
        assertTrue(host.frames() > frames);

        long arrival = System.currentTimeMillis() + 90_000L;
        // distM 348 is shown as 350 m, via is upper-cased, codigo 2 gives maneuver type 7,
        // llegadaMs 90 s ahead leaves between 85 and 90 s, and restanteM 12345 is shown as 12 km.
        call("estado", map("navegando", true, "codigo", 2, "distM", 348.0, "texto", "Gira a la izquierda",
                "via", "n-634", "llegadaMs", arrival, "restanteM", 12_345.0));
        NavigationTemplate template = (NavigationTemplate) host.template();
        assertEquals("Gira a la izquierda | N-634 | 350 m | type 7 exit 0", info(template));
        long seconds = template.getDestinationTravelEstimate().getRemainingTimeSeconds();
        assertTrue(seconds > 85 && seconds <= 90);
        assertEquals("12 km", template.getDestinationTravelEstimate().getRemainingDistance().toString());
        // A roundabout gets its exit number; unknown turn codes fall back to the cue alone.
        call("estado", map("navegando", true, "codigo", 13, "salida", 2, "distM", 1500.0));
        assertEquals("Sigue la ruta | null | 1.5 km | type 34 exit 2", info((NavigationTemplate) host.template()));
        // recalculando shows the routing info as loading.
        call("estado", map("navegando", true, "recalculando", true));
        assertTrue(((RoutingInfo) ((NavigationTemplate) host.template()).getNavigationInfo()).isLoading());

        // llegado ends navigation and drops the travel estimate.
        call("estado", map("navegando", true, "llegado", true));
        template = (NavigationTemplate) host.template();
        assertEquals("Has llegado | Sin ruta \u00b7 \u00abM\u00e1s\u00bb \u2192 \u00bfA d\u00f3nde vamos?", info(template));
        assertEquals(null, template.getDestinationTravelEstimate());
        assertTrue(!host.navigating);
        // The count is the group size plus one, and a member without lat and lon still counts.
        call("estado", map("enSala", true, "grupo", Arrays.asList(map("nombre", "ana", "lat", 43.4, "lon", -3.8), map("nombre", "luis"))));
        assertEquals("Rodada | En la rodada: 3", info((NavigationTemplate) host.template()));
    }

    @Test
    public void hayCocheFollowsLiveSessions() {
        startPhone();
        // hayCoche follows the live car sessions, not the connections ever made.
        assertEquals(false, call("hayCoche", null));
        CarHost first = connect(true);
        CarHost second = connect(true);
        assertEquals(true, call("hayCoche", null));
        call("estado", map("navegando", true));
        first.template();
        assertTrue(first.navigating);
        first.disconnect();
        // The closed session's screen stops listening and ends navigation with the host.
        assertTrue(!first.navigating);
        assertEquals(true, call("hayCoche", null));
        second.disconnect();
        assertEquals(false, call("hayCoche", null));
        // After the last disconnect no screen listener is left in GlobalState.
        assertTrue(GlobalState.listeners.isEmpty());
    }

    @Test
    public void recordarCocheWhileProjectingWithoutSession() {
        startPhone();
        Context app = RuntimeEnvironment.getApplication();
        // recordarCoche answers true even when it saves nothing: without projection, savedAtMillis
        // stays 0.
        assertEquals(false, call("hayProyeccion", null));
        assertEquals(true, call("recordarCoche", null));
        assertEquals(0L, CarMemory.savedAtMillis);

        // With projection reported and no session, the time is saved both in memory and in the
        // rodada_coche preferences under recordadoMs.
        CarConnection.report(CarConnection.CONNECTION_TYPE_PROJECTION);
        assertEquals(true, call("hayProyeccion", null));
        call("recordarCoche", null);
        long saved = CarMemory.savedAtMillis;
        assertTrue(saved > 0);
        assertEquals(saved, app.getSharedPreferences("rodada_coche", Context.MODE_PRIVATE).getLong("recordadoMs", 0L));
        // A save backdated 60 s is not refreshed; one backdated 121 s is refreshed, but only once
        // no car session is connected.
        CarMemory.savedAtMillis = saved - 60_000L;
        call("recordarCoche", null);
        assertEquals(saved - 60_000L, CarMemory.savedAtMillis);
        CarMemory.savedAtMillis = saved - 121_000L;
        CarHost host = connect(true);
        call("recordarCoche", null);
        assertEquals(saved - 121_000L, CarMemory.savedAtMillis);
        host.disconnect();
        call("recordarCoche", null);
        assertTrue(CarMemory.savedAtMillis >= saved);

        // A native car connection does not count as projection.
        CarConnection.report(CarConnection.CONNECTION_TYPE_NATIVE);
        assertEquals(false, call("hayProyeccion", null));
    }

    /** A release build: the allowlist comes from the app's resources, here replaced by the test. */
    public static class ReleaseApp extends Application {
        /**
         * Set by each step before it connects, and read through the overridden string-array
         * lookup.
         */
        static String[] hosts;
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String[] getStringArray(int id) {
                        // Only that one array id is replaced; every other array comes from the
                        // real resources.
                        return id == 0x7f030000 ? hosts : super.getStringArray(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    @Config(application = ReleaseApp.class)
    public void releaseBuildChecksHostAllowlist() throws Exception {
        // The allowlist digest is the upper-case hex SHA-256 of the host's signing certificate
        // bytes.
        byte[] certificate = {1, 2, 3, 4};
        StringBuilder digest = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate)) {
            digest.append(String.format("%02X", b));
        }
        PackageInfo gearhead = new PackageInfo();
        gearhead.packageName = GEARHEAD;
        gearhead.signatures = new Signature[]{new Signature(certificate)};
        gearhead.applicationInfo = new ApplicationInfo();
        gearhead.applicationInfo.packageName = GEARHEAD;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gearhead);

        // Entries are "digest,package", case and spaces ignored.
        ReleaseApp.hosts = new String[]{"00ff,com.other.host", digest + ", Com.Google.Android.Projection.Gearhead"};
        // A match on both digest and package lets the session open its NavigationScreen.
        assertTrue(connect(false).top() instanceof NavigationScreen);
        ReleaseApp.hosts = new String[]{"00ff," + GEARHEAD};
        try {
            // A host whose digest is not listed is refused with SecurityException.
            connect(false);
            fail("host outside the allowlist accepted");
        } catch (SecurityException expected) {
        }
        // An entry with three fields fails the whole allowlist with IllegalArgumentException, even
        // when an earlier entry matches.
        ReleaseApp.hosts = new String[]{digest + "," + GEARHEAD, "a,b,c"};
        try {
            connect(false);
            fail("malformed allowlist accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalid allowed host entry: 'a,b,c'", expected.getMessage());
        }
    }

    @Test
    public void mapDrawsTilesRouteMarkersAndArrow() throws Exception {
        CarHost host = connect(true);
        double lat = 43.46;
        double lon = -3.80;
        int tiles = writeTiles(lat, lon, 17, 400, 300, Color.rgb(0, 170, 0));
        RecordingSurface surface = new RecordingSurface();
        host.giveSurface(new SurfaceContainer(surface, 400, 300, 160));
        // Before the phone starts, the frame shows the open-the-app hint centred at x 200 on the
        // 400-px-wide surface.
        idle(600);
        assertTrue(surface.draws.toString(), surface.draws.contains("text Abre Rodada en el m\u00f3vil 200"));

        startPhone();
        // Markers are placed by pixel offset from the centre (200,150): the rider 100 px left, the
        // hazard 100 px right and the radar 80 px up, so they are drawn at 100,150, at x 300 and
        // at 200,70.
        double[] rider = at(lat, lon, 17, -100, 0);
        double[] hazard = at(lat, lon, 17, 100, 0);
        double[] radar = at(lat, lon, 17, 0, -80);
        call("estado", map("lat", lat, "lon", lon,
                "grupo", Arrays.asList(map("nombre", "ana", "lat", rider[0], "lon", rider[1], "color", 0xFF2244CC)),
                "peligros", Arrays.asList(map("tipo", "obra", "lat", hazard[0], "lon", hazard[1])),
                "radares", Arrays.asList(map("tipo", "m", "lat", radar[0], "lon", radar[1], "vel", 50))));
        call("ruta", new double[]{lat, lon, hazard[0], hazard[1]});
        drawn(((NavigationScreen) host.top()).host);
        List<String> draws = surface.draws;
        // Every tile that was written is drawn exactly once.
        assertEquals(draws.toString(), tiles, draws.stream().filter("tile"::equals).count());
        // Route (outline, line), radar with its limit, hazard, rider with initial, then the arrow.
        assertEquals(Arrays.asList("path a0000000", "path ff3d8bff", "circle ff6a1b9a 200,70", "circle ffffffff 200,70", "text 50 200",
                "path ffe65100", "text ! 300", "circle ff2244cc 100,150", "circle ffffffff 100,150", "text A 100", "text ana 100",
                "path ffff7a00", "path ffffffff", "text \u00a9 OpenStreetMap 8"), draws.subList((int) tiles, draws.size()));
    }

    @Test
    public void buttonsSendAccionZoomAndMenu() {
        CarHost host = connect(true);
        startPhone();
        // platformCalls records what the app sends to Dart on the car channel.
        List<MethodCall> calls = dart.platformCalls(MainActivity.CANAL_COCHE);
        // With the mic open the voice button is titled Callar, and it still sends tipo voz.
        call("estado", map("microAbierto", true));
        NavigationTemplate template = (NavigationTemplate) host.template();
        List<Action> actions = template.getActionStrip().getActions();
        host.press(action(actions, "Callar"));
        host.press(action(actions, "Avisos"));
        host.press(action(actions, "Repetir"));
        idle(0);
        StringBuilder sent = new StringBuilder();
        for (MethodCall sentCall : calls) {
            sent.append(sentCall.method).append(' ').append(((Map<?, ?>) sentCall.arguments).get("tipo")).append(';');
        }
        assertEquals("accion voz;accion avisos;accion repetir;", sent.toString());
        // No reply text from Dart: nothing is shown.
        assertTrue(host.toasts.isEmpty());

        MapRenderer renderer = ((NavigationScreen) host.top()).host;
        List<Action> mapActions = template.getMapActionStrip().getActions();
        // Two presses of the first map button give offset 2, the second button takes one back, and
        // the third leaves 0.
        host.press(mapActions.get(0));
        host.press(mapActions.get(0));
        assertEquals(2, renderer.zoomOffset);
        host.press(mapActions.get(1));
        assertEquals(1, renderer.zoomOffset);
        host.press(mapActions.get(2));
        assertEquals(0, renderer.zoomOffset);

        host.press(action(actions, "M\u00e1s"));
        ListTemplate menu = (ListTemplate) host.template();
        StringBuilder titles = new StringBuilder();
        for (Object row : menu.getSingleList().getItems()) {
            titles.append(((Row) row).getTitle()).append(';');
        }
        assertEquals("\u00bfA d\u00f3nde vamos?;Repostar;Parada;Control;SOS;Ayuda con el coche;", titles.toString());
        // Clearing the recorded calls leaves only the row click: it sends accion with tipo destino
        // and returns to the single navigation screen.
        calls.clear();
        ((Row) menu.getSingleList().getItems().get(0)).getOnClickDelegate().sendClick();
        idle(0);
        assertEquals(1, calls.size());
        assertEquals("accion", calls.get(0).method);
        assertEquals(map("tipo", "destino"), calls.get(0).arguments);
        assertTrue(host.top() instanceof NavigationScreen);
        assertEquals(1, host.screens().screens.size());
    }

    @Test
    public void menuRowWithoutDartEngineShowsHint() {
        // With no phone started there is no Dart engine, so a menu row shows a toast instead of
        // sending.
        CarHost host = connect(true);
        host.press(action(((NavigationTemplate) host.template()).getActionStrip().getActions(), "M\u00e1s"));
        // Row 4 is SOS in the menu order checked in buttonsSendAccionZoomAndMenu.
        Row row = (Row) ((ListTemplate) host.template()).getSingleList().getItems().get(4);
        assertEquals("SOS", row.getTitle().toString());
        row.getOnClickDelegate().sendClick();
        assertEquals(Arrays.asList("Abre Rodada en el m\u00f3vil"), host.toasts);
        assertTrue(host.top() instanceof NavigationScreen);
    }
}
