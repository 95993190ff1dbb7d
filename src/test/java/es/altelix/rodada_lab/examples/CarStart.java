/*
 * Drives the car side of the app by hand under Robolectric. It binds RodadaCarService, connects as
 * the projection host, and prints the template before and after Dart's side sends a route and a
 * state through the MainActivity engine. It then presses the Más action and the first menu row,
 * and prints the call this sends to Dart and the screen left on top. Finally it writes tiles into
 * the service's cache, hands an 800×480 surface, and waits on the renderer's tile cache before
 * saving the frame as a PNG. The order matters: the session exists before the activity, and the
 * surface is handed only after the menu has returned to the navigation screen.
 */
package es.altelix.rodada_lab.examples;

import static es.altelix.rodada_lab.Calls.map;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.car.app.CarAppBinder;
import androidx.car.app.CarHost;
import androidx.car.app.model.Action;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.navigation.model.MessageInfo;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;

import es.altelix.rodada_lab.MainActivity;
import es.altelix.rodada_lab.coche.RodadaCarService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.CarTemplate;
import unnamed.DartExecutor;
import unnamed.MapRenderer;
import unnamed.MethodCall;
import unnamed.NavigationScreen;
import unnamed.Projection;

/**
 * The car start, Android Auto's part done by hand: binds RodadaCarService, prints the template, presses
 * "Más" and a menu row, and writes the map frame to target/coche.png. Dart's part sends the state.
 * Run: mvn test -Dtest=CarStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarStart {
    @Test
    public void run() throws Exception {
        RodadaCarService service = Robolectric.buildService(RodadaCarService.class).create().get();
        // The flag must be set before connect, which asks the service for its validator and throws
        // SecurityException for a host it refuses.
        service.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE; // a debug build accepts any host
        // connect creates the session, dispatches ON_CREATE, pushes the first screen and
        // dispatches ON_RESUME, so host.template() can be called at once.
        CarHost host = ((CarAppBinder) service.onBind(new Intent("androidx.car.app.CarAppService")))
                .connect("com.google.android.projection.gearhead", new Intent());
        System.out.println("Sin datos: " + describe(host.template()));

        // The activity and its engine come up after the car session. sent is taken here and read
        // only after the menu click, relying on it being the live list of calls the app sends to
        // Dart on rodada/coche.
        DartExecutor dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        List<MethodCall> sent = dart.platformCalls("rodada/coche");
        double lat = 43.462, lon = -3.805;
        // The route is a flat array of lat, lon pairs: three points, the first being the current
        // position.
        dart.call("rodada/coche", "ruta", new double[]{lat, lon, 43.463, -3.800, 43.466, -3.797});
        // llegadaMs is set 600_000 ms, ten minutes, after now. grupo and peligros each hold one
        // point near the position.
        dart.call("rodada/coche", "estado", map("lat", lat, "lon", lon, "rumbo", 45.0, "navegando", true,
                "codigo", 3, "distM", 420.0, "texto", "Gira a la derecha", "via", "Calle Alta",
                "llegadaMs", System.currentTimeMillis() + 600_000L, "restanteM", 5200.0, "enSala", true,
                "grupo", List.of(map("nombre", "Marta", "lat", 43.4635, "lon", -3.8035)),
                "peligros", List.of(map("tipo", "obra", "lat", 43.4612, "lon", -3.8015))));
        System.out.println("Navegando: " + describe(host.template()));

        // Finds the action titled Más on the navigation template's strip. action() throws
        // IllegalStateException if no action has that title.
        host.press(action(host, "M\u00e1s"));
        System.out.println("Men\u00fa: " + describe(host.template()));
        ((Row) ((ListTemplate) host.template()).getSingleList().getItems().get(0)).getOnClickDelegate().sendClick();
        // Idling lets work that the click posted to the main looper run before sent and the top
        // screen are read.
        shadowOf(Looper.getMainLooper()).idle();
        // sent.get(0) throws if the click sent nothing to Dart.
        System.out.println("A Dart: " + sent.get(0).method + " " + sent.get(0).arguments + "; vuelve a: " + host.top().getClass().getSimpleName());

        // The map: the example's own tiles go in the tile folder first, so nothing is downloaded.
        writeTiles(service.getCacheDir(), lat, lon, 17, 800, 480);
        // Handing the surface calls onSurfaceAvailable and onVisibleAreaChanged on the callback
        // the app registered. If no callback is set by now, this throws NullPointerException.
        Bitmap frame = host.giveSurface(800, 480, 160);
        // The cast holds only if the row's click returned the stack to a NavigationScreen, whose
        // host field is the MapRenderer.
        MapRenderer renderer = ((NavigationScreen) host.top()).host;
        // Waits until the renderer has at least one cached tile and none pending, for at most 300
        // rounds. Each round sleeps 10 ms of real time for the tile threads and advances the
        // looper 100 ms, so the cap is about 3 s real and 30 s of looper time. Reaching the cap is
        // not an error; the frame is then saved as it stands.
        for (int i = 0; i < 300 && (renderer.tileCache.size() == 0 || !renderer.pendingTiles.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A further 600 ms of looper time lets frames drawn after the last tile arrived reach the
        // bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The path is relative to the working directory; mkdirs creates target if it is missing.
        File png = new File("target/coche.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // frames() counts the unlockCanvasAndPost calls on the surface handed above.
        System.out.println(host.frames() + " fotogramas; el \u00faltimo en " + png.getAbsolutePath());
    }

    /**
     * getTitle returns a CarText, so String.valueOf compares its text. An untitled action gives
     * "null" and never matches a real title.
     */
    private static Action action(CarHost host, String title) {
        for (Action action : ((NavigationTemplate) host.template()).getActionStrip().getActions()) {
            if (title.equals(String.valueOf(action.getTitle()))) {
                return action;
            }
        }
        throw new IllegalStateException(title);
    }

    /**
     * A ListTemplate becomes "Title: [row] [row]". Anything else is cast to NavigationTemplate:
     * its info is read as MessageInfo (title / text) or else RoutingInfo (distance, cue, road),
     * then the travel estimate and the strip's action titles follow.
     */
    private static String describe(CarTemplate template) {
        if (template instanceof ListTemplate) {
            StringBuilder rows = new StringBuilder(((ListTemplate) template).getTitle() + ":");
            for (Object row : ((ListTemplate) template).getSingleList().getItems()) {
                rows.append(" [").append(((Row) row).getTitle()).append(']');
            }
            return rows.toString();
        }
        NavigationTemplate nav = (NavigationTemplate) template;
        String info;
        if (nav.getNavigationInfo() instanceof MessageInfo) {
            info = ((MessageInfo) nav.getNavigationInfo()).getTitle() + " / " + ((MessageInfo) nav.getNavigationInfo()).getText();
        } else {
            RoutingInfo routing = (RoutingInfo) nav.getNavigationInfo();
            info = routing.getCurrentDistance() + ": " + routing.getCurrentStep().getCue() + " (" + routing.getCurrentStep().getRoad() + ")";
        }
        StringBuilder actions = new StringBuilder();
        for (Action action : nav.getActionStrip().getActions()) {
            actions.append(" [").append(action.getTitle()).append(']');
        }
        // Minutes come from integer division: 600 s gives 10 min, 599 s gives 9.
        String estimate = nav.getDestinationTravelEstimate() == null ? ""
                : " · quedan " + nav.getDestinationTravelEstimate().getRemainingDistance() + ", "
                + nav.getDestinationTravelEstimate().getRemainingTimeSeconds() / 60 + " min";
        return info + estimate + " ·" + actions;
    }

    /** Grid tiles for the area the frame shows. */
    private static void writeTiles(File cacheDir, double lat, double lon, int zoom, int width, int height) throws Exception {
        Bitmap tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        tile.eraseColor(Color.rgb(232, 228, 216));
        Paint line = new Paint();
        line.setColor(Color.rgb(200, 196, 186));
        line.setStrokeWidth(2);
        // Four segments of x0,y0,x1,y1: the top edge, the left edge, and the horizontal and
        // vertical midlines. Adjacent tiles therefore join into a grid of 128-pixel squares.
        new Canvas(tile).drawLines(new float[]{0, 0, 256, 0, 0, 0, 0, 256, 0, 128, 256, 128, 128, 0, 128, 256}, line);
        // These are pixel coordinates of the position at this zoom, in the units of the 256-pixel
        // tile grid, so dividing by 256 and flooring gives a tile index.
        double ox = Projection.lonToX(lon, zoom), oy = Projection.latToY(lat, zoom);
        // The full diagonal is used as the radius. For 800×480 it is √870400 ≈ 933 px, and every
        // point of a frame that contains the position, however it is turned, lies within that
        // distance. With ox = 1000, the x range runs from floor(67/256) = 0 to floor(1933/256) =
        // 7, eight columns.
        double radius = Math.sqrt(width * width + height * height);
        for (int x = (int) Math.floor((ox - radius) / 256); x <= (int) Math.floor((ox + radius) / 256); x++) {
            for (int y = (int) Math.floor((oy - radius) / 256); y <= (int) Math.floor((oy + radius) / 256); y++) {
                File file = new File(cacheDir, "coche_teselas/normal/" + zoom + "/" + x + "/" + y + ".png");
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    tile.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        // Robolectric's native graphics must first decode on the main thread, not on the tile threads.
        BitmapFactory.decodeFile(new File(cacheDir, "coche_teselas/normal/" + zoom + "/" + (int) Math.floor(ox / 256) + "/" + (int) Math.floor(oy / 256) + ".png").getPath());
    }
}
