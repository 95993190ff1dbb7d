/*
 * Drives the activity's Flutter engine with calls on the rodada/nativo channel and checks what the
 * native side does with them. It covers two things: saving files into the media store, and handing
 * a file to another app through a send intent. Each test writes real files into the app's cache or
 * files directory and calls through call(). It then inspects either the rows and bytes kept by the
 * Media provider or the intent and content URI recorded by the Robolectric shadow. Media keeps its
 * state in static collections, so the gallery test clears them before registering the provider.
 */
package es.altelix.rodada_lab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DartExecutor;
import unnamed.PlatformReply;

/** Gallery and sharing, sent from the Dart side of the app's start on rodada/nativo. */
@RunWith(RobolectricTestRunner.class)
public class GalleryShareTest {
    private MainActivity activity;
    private DartExecutor dart;
    private Application app;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so its Flutter engine
        // exists before the executor is read from it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
        app = RuntimeEnvironment.getApplication();
    }

    /** Sends a call and waits for its answer, which the gallery task gives from its own thread. */
    private Object call(String method, Object args) throws InterruptedException {
        // The answer can come from another thread, so the reply goes through Calls.answered before
        // its fields are read; the done check turns a call that never answered into a named
        // failure rather than a null result.
        PlatformReply reply = Calls.answered(dart.call("rodada/nativo", method, args));
        assertTrue(method + " answered", reply.done);
        // A null error code marks success; a false result is still a successful answer, which the
        // refusal cases below rely on.
        assertNull(reply.errorCode);
        return reply.result;
    }

    private File file(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        // mkdirs runs before the write because some tests put the file in a subdirectory that does
        // not exist yet, such as videos under the files directory.
        dir.mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /** The media store of the host: keeps each inserted row and the bytes written to it. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself while the test reads
         * these collections directly; they outlive each test, so they must be cleared before use.
         */
        static final List<ContentValues> rows = new ArrayList<>();
        static final Map<Long, File> data = new HashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues v) {
            ContentValues row = new ContentValues(v);
            // The second path segment names the collection: for external/images/media it is
            // images, for external/video/media it is video, which lets the test tell which
            // collection was used.
            row.put("coleccion", uri.getPathSegments().get(1));
            rows.add(row);
            // The id is the row's index in rows, so the first insert gets id 0 and the second id
            // 1; update and openFile parse it back to reach the same row and file.
            return ContentUris.withAppendedId(uri, rows.size() - 1);
        }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) {
            // Merges the new values into the stored row, so a later IS_PENDING change replaces the
            // value given at insert.
            rows.get((int) ContentUris.parseId(uri)).putAll(v);
            return 1;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Each id maps to one cache file made on first open, so bytes written for row 0 land
            // in media0 and the test reads them back through data.
            File f = data.computeIfAbsent(ContentUris.parseId(uri), id -> new File(RuntimeEnvironment.getApplication().getCacheDir(), "media" + id));
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    @Test
    public void guardarEnGaleria_copiesImageAndVideoIntoTheAlbum() throws Exception {
        Media.rows.clear();
        Media.data.clear();
        // Registered under the media store authority so the app's inserts through the content
        // resolver reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        File foto = file(app.getCacheDir(), "cima.jpg", "jpeg bytes");
        File video = file(app.getFilesDir(), "bajada.mp4", "mp4 bytes");
        assertEquals(true, call("guardarEnGaleria", Map.of("ruta", foto.getPath(), "album", "Viaje")));
        // No album is given, so the row checked below must carry the default Movies folder as its
        // relative path.
        assertEquals(true, call("guardarEnGaleria", Map.of("ruta", video.getPath(), "video", true)));
        // A missing source answers false and adds no row, which is why only two rows exist
        // afterwards.
        assertEquals(false, call("guardarEnGaleria", Map.of("ruta", new File(app.getCacheDir(), "no.jpg").getPath())));
        assertEquals(2, Media.rows.size());
        ContentValues imagen = Media.rows.get(0);
        assertEquals("images", imagen.getAsString("coleccion"));
        assertEquals("Pictures/Viaje", imagen.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("cima.jpg", imagen.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/jpeg", imagen.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The row must end with IS_PENDING 0, whether that value came at insert or through a later
        // update.
        assertEquals(0, (int) imagen.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        ContentValues peli = Media.rows.get(1);
        assertEquals("video", peli.getAsString("coleccion"));
        assertEquals("Movies/Rodada", peli.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(0, (int) peli.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // Ids follow insert order, so the image's bytes are stored under 0 and the video's under
        // 1.
        assertArrayEquals(Files.readAllBytes(foto.toPath()), Files.readAllBytes(Media.data.get(0L).toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(Media.data.get(1L).toPath()));
    }

    @Test
    public void compartirEnApp_sendsTheFileThroughTheProvider() throws Exception {
        // The name contains a space, which the expected URI below shows encoded as %20.
        File video = file(new File(app.getFilesDir(), "videos"), "ruta 1.mp4", "video bytes");
        assertEquals(true, call("compartirEnApp", Map.of("ruta", video.getPath(), "paquete", "com.whatsapp", "tipo", "video/mp4", "titulo", "Mi ruta", "texto", "Hecho con Rodada")));
        Intent envio = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("com.whatsapp", envio.getPackage());
        assertEquals("video/mp4", envio.getType());
        assertEquals("Mi ruta", envio.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Hecho con Rodada", envio.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, envio.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = envio.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The path after archivos mirrors the file's place below the files directory, videos/ruta
        // 1.mp4.
        assertEquals("content://es.altelix.rodada_lab.actualizacion/archivos/videos/ruta%201.mp4", uri.toString());
        // The URI is also set as clip data, through which the read grant flag reaches the
        // receiving app.
        assertEquals(uri, envio.getClipData().getItemAt(0).getUri());
        // The receiving app reads the file back through the provider.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals("video bytes".getBytes("UTF-8"), in.readAllBytes());
        }
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("ruta 1.mp4", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            // 11 is the byte length of the text written, video bytes.
            assertEquals(11, c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        assertEquals("video/mp4", app.getContentResolver().getType(uri));
    }

    @Test
    public void compartirEnApp_missingFileEmptyPackageOrOutsideTheRootsAnswersFalse() throws Exception {
        // createTempFile puts the file in the JVM temp directory, outside the app's cache and
        // files directories, so sharing it must be refused.
        File fuera = File.createTempFile("fuera", ".mp4");
        fuera.deleteOnExit();
        File dentro = file(app.getCacheDir(), "v.mp4", "x");
        assertEquals(false, call("compartirEnApp", Map.of("ruta", new File(app.getCacheDir(), "no.mp4").getPath(), "paquete", "com.whatsapp")));
        assertEquals(false, call("compartirEnApp", Map.of("ruta", dentro.getPath(), "paquete", "")));
        assertEquals(false, call("compartirEnApp", Map.of("ruta", fuera.getPath(), "paquete", "com.whatsapp")));
        // None of the three refused calls may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
