/*
 * Copies a file into the public Pictures or Movies collection under an album folder, then answers
 * on the UI thread. Before Android Q it copies directly into the public folder and starts a media
 * scan. From Q on it inserts a pending MediaStore row, streams the bytes into it, then publishes
 * it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import es.altelix.rodada_lab.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Copies a file into the shared gallery, in Pictures/<album> or Movies/<album>, and answers
 * whether it was saved on the UI thread. A missing file or any failure answers false.
 */
public final class GallerySaveTask implements Runnable {
    public final Context context;
    /**
     * Filesystem path of the source file.
     */
    public final String ruta;
    public final boolean esVideo;
    public final String album;
    public final MainActivity activity;
    public final ResultSink result;

    public GallerySaveTask(Context context, String ruta, boolean esVideo, String album, MainActivity activity, ResultSink result) {
        this.context = context;
        this.ruta = ruta;
        this.esVideo = esVideo;
        this.album = album;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // The blocking copy runs on the calling thread; only the answer is posted to the UI
        // thread.
        boolean guardado = save();
        this.activity.runOnUiThread(() -> this.result.success(Boolean.valueOf(guardado)));
    }

    public final boolean save() {
        File origen = new File(this.ruta);
        // A missing path or a directory answers false.
        if (!origen.isFile()) {
            return false;
        }
        String carpeta = this.esVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        String nombre = origen.getName();
        int punto = nombre.lastIndexOf('.');
        // The MIME type comes from the lowercased extension. When it is unknown, the fallback
        // depends on esVideo, so a video named "clip" is stored as video/mp4.
        String tipo = punto < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(nombre.substring(punto + 1).toLowerCase(Locale.ROOT));
        if (tipo == null) {
            tipo = this.esVideo ? "video/mp4" : "image/jpeg";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before scoped storage: a plain copy into the public folder, then a media scan.
            try {
                File destino = new File(new File(Environment.getExternalStoragePublicDirectory(carpeta), this.album), nombre);
                // The mkdirs result is not checked; if the folder cannot be made, opening the
                // output throws and the method answers false.
                destino.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(origen); OutputStream out = new FileOutputStream(destino)) {
                    copy(in, out);
                }
                // The scan runs asynchronously; true is returned as soon as the copy has finished.
                MediaScannerConnection.scanFile(this.context, new String[]{destino.getAbsolutePath()}, new String[]{tipo}, null);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        ContentResolver resolver = this.context.getContentResolver();
        Uri coleccion = this.esVideo ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        ContentValues valores = new ContentValues();
        valores.put(MediaStore.MediaColumns.DISPLAY_NAME, nombre);
        valores.put(MediaStore.MediaColumns.MIME_TYPE, tipo);
        // For example, a video goes to Movies/<album>.
        valores.put(MediaStore.MediaColumns.RELATIVE_PATH, carpeta + "/" + this.album);
        // Hidden from other apps until the copy is complete.
        valores.put(MediaStore.MediaColumns.IS_PENDING, Integer.valueOf(1));
        Uri item = null;
        try {
            item = resolver.insert(coleccion, valores);
            // A null insert means the row was not created, so there is nothing to clean up.
            if (item == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(origen); OutputStream out = resolver.openOutputStream(item)) {
                copy(in, out);
            }
            ContentValues listo = new ContentValues();
            listo.put(MediaStore.MediaColumns.IS_PENDING, Integer.valueOf(0));
            // Clearing IS_PENDING publishes the item to other apps; the update count is not
            // checked.
            resolver.update(item, listo, null, null);
            return true;
        } catch (Exception e) {
            // A failed copy deletes the pending row so no empty gallery entry is left behind.
            if (item != null) {
                try {
                    resolver.delete(item, null, null);
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    /**
     * Copies in 64 KiB chunks until read returns -1. It neither closes nor flushes the streams;
     * the callers' try-with-resources blocks do that.
     */
    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[65536];
        int leidos;
        while ((leidos = in.read(buffer)) != -1) {
            out.write(buffer, 0, leidos);
        }
    }
}
