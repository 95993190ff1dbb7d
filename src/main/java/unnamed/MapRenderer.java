/*
 * Draws a map for a car display surface: OpenStreetMap or OpenTopoMap raster tiles, the route
 * line, radar, hazard and rider markers and an arrow for the own position, all read from
 * GlobalState. The host callbacks keep the SurfaceContainer and add renderQueue to the GlobalState
 * listeners while a surface exists. requestRender limits drawing to one frame per 500 ms, posting
 * a delayed frame on the main looper when asked too soon. drawFrame locks the surface canvas and
 * calls drawMap, which builds one world-to-screen matrix shared by tiles, route and markers, and
 * sends missing tiles to a three-thread executor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import androidx.car.app.CarContext;
import androidx.car.app.SurfaceContainer;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class MapRenderer implements Renderer {
    /**
     * Bitmap filtering smooths tiles scaled by the density factor or rotated; drawMap swaps its
     * color filter on each frame for night mode.
     */
    public final Paint bitmapPaint;
    /**
     * Visible area given by the host; while null, drawMap uses the whole surface for centering and
     * for the attribution and hint positions.
     */
    public Rect clipRect;
    /**
     * User zoom offset, kept in -5..3 by setZoom and added to the speed-based zoom in drawMap.
     */
    public int zoomOffset;
    /**
     * Uptime of the last drawFrame call, stamped even when there was no surface to draw on.
     */
    public long lastDrawTime;
    /**
     * Set while a delayed frame is posted, so that further requests post no second one.
     */
    public boolean renderScheduled;
    /**
     * Each color channel becomes 255 minus the Rec. 709 luminance of the pixel, turning tiles into
     * inverted gray: white maps to 0, black to 255, and alpha is kept.
     */
    public final ColorMatrixColorFilter grayFilter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tile fetches run here, at most three at once, away from the thread that draws.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Keys have the form layer/zoom/x/y, the same key drawMap builds, so a tile of one layer or
     * zoom is never shown for another.
     */
    public final BitmapLruCache tileCache = new BitmapLruCache(25165824);
    /**
     * Keys with a fetch in flight; drawMap reads and adds to it only inside synchronized
     * (pendingTiles).
     */
    public final HashSet<String> pendingTiles = new HashSet<>();
    /**
     * Uptime of the last request for each key; drawMap asks for a key again only when its entry is
     * at least 60000 ms old.
     */
    public final HashMap<String, Long> tileRequestTimes = new HashMap<>();
    public final File tileDir;
    /**
     * The listener this renderer adds to GlobalState while it holds a surface.
     */
    public final RenderTask renderQueue = new RenderTask(3, this);
    /**
     * Null before the first surface and after it is destroyed, and drawFrame then draws nothing.
     */
    public SurfaceContainer surfaceContainer;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint whiteStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint routeOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The route is drawn twice, first the dark outline at width 9, then this blue stroke at width
     * 6 on top, leaving a 1.5-unit dark edge on each side.
     */
    public final Paint routeStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapRenderer(CarContext context) {
        this.tileDir = new File(context.getCacheDir(), "coche_teselas");
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Inverts the luminance of the tiles for night mode
        this.grayFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{-0.2126f, -0.7152f, -0.0722f, 0.0f, 255.0f, -0.2126f, -0.7152f, -0.0722f, 0.0f, 255.0f, -0.2126f, -0.7152f, -0.0722f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        this.routeStrokePaint.setStyle(Paint.Style.STROKE);
        this.routeStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.routeStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.routeStrokePaint.setColor(Color.parseColor("#3D8BFF"));
        this.routeOutlinePaint.setStyle(Paint.Style.STROKE);
        this.routeOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.routeOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.routeOutlinePaint.setColor(Color.argb(160, 0, 0, 0));
        this.whiteStrokePaint.setStyle(Paint.Style.STROKE);
        this.whiteStrokePaint.setColor(Color.WHITE);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Centered alignment makes each drawText x the center of its marker.
        this.textPaint.setFakeBoldText(true);
    }

    /**
     * The host hands the surface: keep it, redraw on every state change, and draw a first frame.
     */
    @Override
    public final void onSurfaceAvailable(SurfaceContainer surfaceContainer) {
        this.surfaceContainer = surfaceContainer;
        GlobalState.listeners.add(this.renderQueue);
        requestRender();
    }

    @Override
    public final void onVisibleAreaChanged(Rect visibleArea) {
        // A new area changes the centering and where the attribution and hint go, so a new frame
        // is requested.
        this.clipRect = visibleArea;
        requestRender();
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceContainer surfaceContainer) {
        // With the container gone drawFrame returns at once, and with the listener removed state
        // changes no longer reach this renderer.
        this.surfaceContainer = null;
        GlobalState.listeners.remove(this.renderQueue);
    }

    /**
     * Draws in three stages: tiles and route through the rotated map matrix, then markers and
     * arrow in screen space placed with the same matrix, then text fixed to the visible area.
     * scale = max(1, dpi / 160), so 320 dpi doubles every size and anything below 160 stays at 1.
     */
    public final void drawMap(Canvas canvas, int width, int height, int dpi) {
        boolean night = GlobalState.night;
        int red;
        int green;
        int blue;
        if (night) {
            red = 20;
            green = 22;
            blue = 26;
        } else {
            red = 236;
            green = 232;
            blue = 224;
        }
        canvas.drawColor(Color.rgb(red, green, blue));
        Rect clip = this.clipRect;
        Rect area = clip == null ? new Rect(0, 0, width, height) : clip;
        float scale = Math.max(1.0F, dpi / 160.0F);
        Pair<Double, Double> center;
        // The center falls back from the live position to the first route point (route[0]
        // latitude, route[1] longitude), then to a fixed default coordinate.
        if (GlobalState.hasLocation()) {
            center = new Pair<>(GlobalState.latitude, GlobalState.longitude);
        } else {
            double[] route = GlobalState.route;
            if (route.length >= 2) {
                center = new Pair<>(route[0], GlobalState.route[1]);
            } else {
                center = new Pair<>(43.35, -4.05);
            }
        }
        double centerLat = center.getFirst();
        double centerLon = center.getSecond();
        // When moving, the map turns with the vehicle and the position sits lower on screen
        boolean followHeading = GlobalState.hasLocation() && GlobalState.speed > 8.0;
        int maxZoom = GlobalState.mapLayer.equals("relieve") ? 17 : 18;
        double speed = GlobalState.speed;
        // Example: speed 40 gives 16 and speed 100 gives 14. The user offset is added, then
        // bounded by coerceIn to 5..maxZoom ("relieve" caps at 17).
        int baseZoom = speed < 25.0 ? 17 : speed < 60.0 ? 16 : speed < 95.0 ? 15 : 14;
        int zoom = RangesKt.coerceIn(baseZoom + this.zoomOffset, 5, maxZoom);
        float rotation = followHeading ? -(float) GlobalState.bearing : 0.0F;
        float centerX = area.exactCenterX();
        float centerY;
        if (followHeading) {
            // Follow mode puts the position 68% of the way down the visible area, e.g. top 0 and
            // height 400 give y 272, leaving more map ahead of the vehicle.
            centerY = area.height() * 0.68F + area.top;
        } else {
            centerY = area.exactCenterY();
        }
        // World pixel coordinates at this zoom, where each tile spans 256 units as in the tile
        // drawing below.
        double originX = Projection.lonToX(centerLon, zoom);
        double originY = Projection.latToY(centerLat, zoom);
        // The order matters: move the position to the origin, scale by density, rotate about the
        // position, then move it to the screen anchor. Rotating after the last translate would
        // swing the map around the screen corner instead.
        Matrix matrix = new Matrix();
        matrix.postTranslate((float) -originX, (float) -originY);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        canvas.save();
        canvas.concat(matrix);
        // The full surface diagonal in world units is the radius, which covers the view at any
        // rotation and with the anchor off center. E.g. 800x480 at scale 2 gives about 466 units,
        // roughly two tiles each way.
        double viewRadius = Math.sqrt(height * height + width * width) / scale;
        int minTileX = (int) Math.floor((originX - viewRadius) / 256.0);
        int maxTileX = (int) Math.floor((originX + viewRadius) / 256.0);
        int minTileY = (int) Math.floor((originY - viewRadius) / 256.0);
        int maxTileY = (int) Math.floor((originY + viewRadius) / 256.0);
        this.bitmapPaint.setColorFilter(night ? this.grayFilter : null);
        for (int tileX = minTileX; tileX <= maxTileX; tileX++) {
            for (int tileY = minTileY; tileY <= maxTileY; tileY++) {
                String layer = GlobalState.mapLayer;
                // There are 2^zoom tiles per axis; e.g. zoom 2 has 4, so tileX -1 fetches column 3
                // but is drawn at its own unwrapped x of -256, repeating the world sideways.
                int tileCount = 1 << zoom;
                // Wrap horizontally around the world
                int wrappedX = (tileX % tileCount + tileCount) % tileCount;
                Bitmap bitmap = null;
                // Rows above 0 or past the last row have no tiles, and the background color shows
                // there.
                if (tileY >= 0 && tileY < tileCount) {
                    String key = layer + "/" + zoom + "/" + wrappedX + "/" + tileY;
                    bitmap = (Bitmap) this.tileCache.get(key);
                    if (bitmap == null) {
                        boolean request = false;
                        // Check and insert run under one lock, so two frames cannot queue the same
                        // key; the executor is called after the lock is released.
                        synchronized (this.pendingTiles) {
                            if (!this.pendingTiles.contains(key)) {
                                Long lastRequest = this.tileRequestTimes.get(key);
                                // Retry a failed tile at most once a minute
                                if (lastRequest == null || SystemClock.uptimeMillis() - lastRequest >= 60000L) {
                                    this.pendingTiles.add(key);
                                    request = true;
                                }
                            }
                        }
                        if (request) {
                            // Until its bitmap is in the cache, this cell shows the background
                            // color.
                            this.executor.execute(new TileLoadTask(this, key, layer, zoom, wrappedX, tileY));
                        }
                    }
                }
                if (bitmap != null) {
                    float left = tileX * 256.0F;
                    float top = tileY * 256.0F;
                    canvas.drawBitmap(bitmap, null, new RectF(left, top, left + 256.0F, top + 256.0F), this.bitmapPaint);
                }
            }
        }
        // The route is stored as lat/lon pairs
        if (GlobalState.route.length >= 4) {
            Path path = new Path();
            // index + 1 < length drops a trailing odd element, and the length of at least 4 above
            // means at least two points, so a single point never forms a path.
            for (int index = 0; index + 1 < GlobalState.route.length; index += 2) {
                float x = (float) Projection.lonToX(GlobalState.route[index + 1], zoom);
                float y = (float) Projection.latToY(GlobalState.route[index], zoom);
                if (index == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            this.routeOutlinePaint.setStrokeWidth(9.0F);
            this.routeStrokePaint.setStrokeWidth(6.0F);
            canvas.drawPath(path, this.routeOutlinePaint);
            canvas.drawPath(path, this.routeStrokePaint);
        }
        // Markers are drawn after restore, in screen space, so they keep their size and upright
        // text while the map rotates; the shared matrix only places their centers.
        canvas.restore();
        // Radius and text size are both 13 x scale; the 4.5 x scale shift of the text baseline
        // below roughly centers the label in the circle.
        float markerRadius = scale * 13.0F;
        this.textPaint.setTextSize(markerRadius);
        for (MapPoint point : (List<MapPoint>) GlobalState.radars) {
            float[] pos = toScreenPoint(zoom, matrix, point.latitude, point.longitude);
            // Radar type "f" is blue and any other type purple; a positive speedLimit is printed
            // inside, otherwise "R".
            this.fillPaint.setColor(Color.parseColor(point.label.equals("f") ? "#1565C0" : "#6A1B9A"));
            canvas.drawCircle(pos[0], pos[1], markerRadius, this.fillPaint);
            this.whiteStrokePaint.setStrokeWidth(2.5F * scale);
            this.whiteStrokePaint.setColor(Color.WHITE);
            canvas.drawCircle(pos[0], pos[1], markerRadius, this.whiteStrokePaint);
            int limit = point.speedLimit;
            canvas.drawText(limit > 0 ? String.valueOf(limit) : "R", pos[0], 4.5F * scale + pos[1], this.textPaint);
        }
        for (MapPoint point : (List<MapPoint>) GlobalState.hazards) {
            float[] pos = toScreenPoint(zoom, matrix, point.latitude, point.longitude);
            this.fillPaint.setColor(Color.parseColor("#E65100"));
            Path triangle = new Path();
            // The apex sits 16 x scale above the point and the base 11 x scale below it, 30 x
            // scale wide, with the "!" near the lower part.
            triangle.moveTo(pos[0], pos[1] - 16.0F * scale);
            float halfWidth = 15.0F * scale;
            float bottom = 11.0F * scale;
            triangle.lineTo(pos[0] + halfWidth, pos[1] + bottom);
            triangle.lineTo(pos[0] - halfWidth, pos[1] + bottom);
            triangle.close();
            canvas.drawPath(triangle, this.fillPaint);
            canvas.drawText("!", pos[0], scale * 8.0F + pos[1], this.textPaint);
        }
        for (MapPoint point : (List<MapPoint>) GlobalState.riders) {
            float[] pos = toScreenPoint(zoom, matrix, point.latitude, point.longitude);
            int color = point.color;
            // A color of 0 means none was sent and falls back to the same orange as the own arrow.
            if (color == 0) {
                color = Color.parseColor("#FF7A00");
            }
            this.fillPaint.setColor(color);
            float memberRadius = 14.0F * scale;
            canvas.drawCircle(pos[0], pos[1], memberRadius, this.fillPaint);
            this.whiteStrokePaint.setStrokeWidth(scale * 2.5F);
            this.whiteStrokePaint.setColor(Color.WHITE);
            canvas.drawCircle(pos[0], pos[1], memberRadius, this.whiteStrokePaint);
            // Locale.ROOT keeps the uppercasing independent of the device language; an empty label
            // draws nothing.
            String initial = StringsKt.take(point.label, 1).toUpperCase(Locale.ROOT);
            canvas.drawText(initial, pos[0], scale * 4.5F + pos[1], this.textPaint);
            Paint namePaint = new Paint(this.textPaint);
            namePaint.setTextSize(12.0F * scale);
            // -1 is white and -16777216 opaque black, the same choice as the hint text, so the
            // name contrasts with the background.
            namePaint.setColor(night ? -1 : -16777216);
            canvas.drawText(StringsKt.take(point.label, 12), pos[0], 30.0F * scale + pos[1], namePaint);
        }
        if (GlobalState.hasLocation()) {
            float[] pos = toScreenPoint(zoom, matrix, GlobalState.latitude, GlobalState.longitude);
            canvas.save();
            // In follow mode the map is already turned by -bearing, so the arrow points straight
            // up. Otherwise the arrow turns by bearing.
            canvas.rotate(followHeading ? 0.0F : (float) GlobalState.bearing, pos[0], pos[1]);
            Path arrow = new Path();
            arrow.moveTo(pos[0], pos[1] - scale * 20.0F);
            float arrowSize = scale * 14.0F;
            arrow.lineTo(pos[0] + arrowSize, pos[1] + arrowSize);
            arrow.lineTo(pos[0], scale * 6.0F + pos[1]);
            arrow.lineTo(pos[0] - arrowSize, pos[1] + arrowSize);
            arrow.close();
            this.fillPaint.setColor(Color.parseColor("#FF7A00"));
            canvas.drawPath(arrow, this.fillPaint);
            this.whiteStrokePaint.setStrokeWidth(scale * 3.0F);
            this.whiteStrokePaint.setColor(Color.WHITE);
            canvas.drawPath(arrow, this.whiteStrokePaint);
            canvas.restore();
        }
        Paint attributionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        attributionPaint.setTextSize(scale * 10.0F);
        // -3355444 and -12303292 are the light and dark gray color constants.
        attributionPaint.setColor(night ? -3355444 : -12303292);
        // The attribution names the tile servers of the layer in use, matching tileUrl, at the
        // bottom-left of the visible area.
        canvas.drawText(GlobalState.mapLayer.equals("relieve") ? "\u00a9 OpenStreetMap \u00b7 OpenTopoMap" : "\u00a9 OpenStreetMap",
                scale * 8.0F + area.left, area.bottom - scale * 6.0F, attributionPaint);
        // Shown until an estado snapshot has been received; a route alone does not hide it.
        if (!GlobalState.stateReceived) {
            Paint hintPaint = new Paint(this.textPaint);
            hintPaint.setTextSize(scale * 20.0F);
            hintPaint.setColor(!night ? -16777216 : -1);
            canvas.drawText("Abre Rodada en el m\u00f3vil", area.exactCenterX(), area.exactCenterY(), hintPaint);
        }
    }

    public final void requestRender() {
        // Time left in the 500 ms window: a request 200 ms after the last frame waits 300 ms, one
        // after 700 ms draws at once, and the first request draws at once because lastDrawTime
        // starts at 0.
        long uptimeMillis = 500 - (SystemClock.uptimeMillis() - this.lastDrawTime);
        if (uptimeMillis <= 0) {
            drawFrame();
        } else if (!this.renderScheduled) {
            this.renderScheduled = true;
            this.handler.postDelayed(new ScheduledTask(19, this), uptimeMillis);
        }
    }

    public final void setZoom(int offset) {
        // E.g. 5 becomes 3 and -9 becomes -5; drawMap clamps again after adding the speed-based
        // zoom.
        this.zoomOffset = RangesKt.coerceIn(offset, -5, 3);
        requestRender();
    }

    public final void drawFrame() {
        Surface surface;
        // Stamped before the surface checks, so even a call without a surface starts a new 500 ms
        // window.
        this.lastDrawTime = SystemClock.uptimeMillis();
        SurfaceContainer surfaceContainer = this.surfaceContainer;
        if (surfaceContainer != null && (surface = surfaceContainer.getSurface()) != null && surface.isValid()) {
            Canvas lockCanvas;
            try {
                // A failed lock skips this frame silently; a later request tries again.
                lockCanvas = surface.lockCanvas(null);
            } catch (Exception unused) {
                return;
            }
            if (lockCanvas == null) {
                return;
            }
            try {
                drawMap(lockCanvas, surfaceContainer.getWidth(), surfaceContainer.getHeight(), surfaceContainer.getDpi());
            } finally {
                try {
                    surface.unlockCanvasAndPost(lockCanvas);
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Maps a coordinate through the frame's matrix, which gives the same screen point as the map
     * drawn under it, with rotation and density included.
     */
    public static final float[] toScreenPoint(int zoom, Matrix matrix, double latitude, double longitude) {
        float[] point = {(float) Projection.lonToX(longitude, zoom), (float) Projection.latToY(latitude, zoom)};
        matrix.mapPoints(point);
        return point;
    }

    /**
     * drawMap passes x already wrapped into 0..2^zoom - 1. Both servers use the same zoom/x/y
     * path, and only "relieve" picks OpenTopoMap.
     */
    public static String tileUrl(String layer, int zoom, int x, int y) {
        if (layer.equals("relieve")) {
            return "https://tile.opentopomap.org/" + zoom + "/" + x + "/" + y + ".png";
        }
        return "https://tile.openstreetmap.org/" + zoom + "/" + x + "/" + y + ".png";
    }
}
