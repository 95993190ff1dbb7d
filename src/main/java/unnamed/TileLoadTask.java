/*
 * Background job for one tile: it looks for the PNG under the renderer's tileDir, downloads it on
 * a miss, decodes it and posts the bitmap back through renderer.handler. Downloads go to a ".part"
 * file, which is renamed only after a complete 200 response, so a partial file never stands as a
 * tile. Any exception becomes a null bitmap, and run posts the result on every path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads one map tile on MapRenderer's executor: from the tile folder
 * (coche_teselas/layer/zoom/x/y.png in the cache dir), else downloaded there from
 * MapRenderer.tileUrl. The result, null on failure, always goes back to the main thread as
 * DispatchRunnable kind 7, which clears the pending key.
 */
public final class TileLoadTask implements Runnable {
    public final MapRenderer renderer;
    public final String key;
    public final String layer;
    public final int zoom;
    public final int x;
    public final int y;

    public TileLoadTask(MapRenderer renderer, String key, String layer, int zoom, int x, int y) {
        this.renderer = renderer;
        this.key = key;
        this.layer = layer;
        this.zoom = zoom;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        try {
            File file = new File(this.renderer.tileDir, this.layer + "/" + this.zoom + "/" + this.x + "/" + this.y + ".png");
            // Only a missing file triggers a download; a cached tile is never refreshed here.
            if (!file.isFile()) {
                download(MapRenderer.tileUrl(this.layer, this.zoom, this.x, this.y), file);
            }
            // After a failed or non-200 download the file is still missing, so decodeFile returns
            // null and null is posted.
            bitmap = BitmapFactory.decodeFile(file.getPath());
        } catch (Exception e) {
            bitmap = null;
        }
        this.renderer.handler.post(new DispatchRunnable(this.renderer, new TileResult(bitmap), this.key, 7));
    }

    private static void download(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // These timeouts bound how long one download can hold an executor thread: 10 s to connect
        // and 15 s between reads.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        // The tile servers' usage policies ask for an identifying User-Agent.
        connection.setRequestProperty("User-Agent", "Rodada (Android Auto)");
        try {
            // A non-200 answer writes nothing, so a later request for the tile tries again.
            if (connection.getResponseCode() != 200) {
                return;
            }
            // Creates the layer, zoom and x folders on first use; a failure here shows up when the
            // stream opens.
            file.getParentFile().mkdirs();
            File partial = new File(file.getPath() + ".part");
            // Both streams close before the rename, so the file is complete on disk when it takes
            // its final name.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // If the rename fails, the tile file is absent, so the decode yields null and the tile
            // is fetched again later.
            partial.renameTo(file);
        } finally {
            // Runs on every path, including the early return for a non-200 answer.
            connection.disconnect();
        }
    }
}
