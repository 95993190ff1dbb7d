/*
 * ContentProvider that maps app files to content URIs and back. getUri picks the longest
 * configured root containing a file and builds the URI. getFileForUri reverses it and rejects
 * paths that leave their root. query, getType and openFile serve readers, and all writes are
 * refused. The roots are parsed again from the manifest meta-data on every call, so nothing is
 * cached between calls.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shares app files as content://<authority>/<root name>/<relative path>. The roots come from the
 * provider's android.support.FILE_PROVIDER_PATHS meta-data in the manifest: files-path,
 * cache-path, external-files-path and external-cache-path, each with a name and a path.
 */
public class FileUriProvider extends ContentProvider {
    /**
     * First of the semicolon-separated authorities, set in attachInfo before any query arrives.
     */
    public String authority;

    /**
     * Throws IllegalArgumentException for a file outside every root.
     */
    public static Uri getUri(Context context, String authority, File file) {
        String ruta;
        try {
            // The canonical form resolves ".." and symlinks, so the prefix tests below compare
            // real paths.
            ruta = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        Map.Entry<String, File> mejor = null;
        for (Map.Entry<String, File> raiz : getRoots(context, authority).entrySet()) {
            String base = raiz.getValue().getPath();
            // A root matches only as the whole path or as a folder followed by "/", so root
            // /a/files does not match /a/files2/x. The longest matching root wins: with roots /a
            // and /a/docs, the file /a/docs/x.txt maps to /a/docs.
            if ((ruta.equals(base) || ruta.startsWith(base.endsWith("/") ? base : base + "/")) && (mejor == null || base.length() > mejor.getValue().getPath().length())) {
                mejor = raiz;
            }
        }
        if (mejor == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + ruta);
        }
        String base = mejor.getValue().getPath();
        // The root itself gives "". Otherwise the root and its separator are stripped, so
        // /a/docs/x.txt under /a/docs gives "x.txt".
        String relativa = ruta.length() <= base.length() ? "" : ruta.substring(base.endsWith("/") ? base.length() : base.length() + 1);
        // The root name is encoded whole, while the relative path keeps its "/" separators. For
        // example, "a b/c.txt" becomes "a%20b/c.txt".
        return new Uri.Builder().scheme("content").authority(authority).encodedPath(Uri.encode(mejor.getKey()) + "/" + Uri.encode(relativa, "/")).build();
    }

    /**
     * Root name to folder, read from the manifest on every call.
     */
    public static Map<String, File> getRoots(Context context, String authority) {
        // Keeps manifest order; a repeated name replaces the earlier root.
        Map<String, File> raices = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA is needed so loadXmlMetaData can find the paths resource.
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        try (XmlResourceParser xml = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            if (xml == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            int tipo;
            // Every parser event is read, but only start tags are acted on.
            while ((tipo = xml.next()) != XmlResourceParser.END_DOCUMENT) {
                if (tipo != XmlResourceParser.START_TAG) {
                    continue;
                }
                String etiqueta = xml.getName();
                File base = null;
                if ("files-path".equals(etiqueta)) {
                    base = context.getFilesDir();
                } else if ("cache-path".equals(etiqueta)) {
                    base = context.getCacheDir();
                } else if ("external-files-path".equals(etiqueta)) {
                    base = context.getExternalFilesDir(null);
                } else if ("external-cache-path".equals(etiqueta)) {
                    // Other tag names leave base null and are skipped.
                    base = context.getExternalCacheDir();
                }
                // An unavailable external folder is simply left out.
                if (base != null) {
                    String path = xml.getAttributeValue(null, "path");
                    // A missing path attribute means the base folder itself.
                    raices.put(xml.getAttributeValue(null, "name"), new File(base, path != null ? path : ".").getCanonicalFile());
                }
            }
        } catch (IllegalArgumentException e) {
            // The exceptions above are rethrown unchanged, so they are not wrapped in the generic
            // parse failure.
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return raices;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        this.authority = info.authority.split(";")[0];
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The file a URI of this provider stands for. Throws SecurityException when the path leaves its
     * root (for example through "..").
     */
    public File getFileForUri(Uri uri) throws FileNotFoundException {
        String path = uri.getEncodedPath();
        // The encoded path starts with "/", so the root name runs up to the next slash. For
        // example, "/docs/x.txt" gives slash at 5, root "docs" and rest "x.txt". A path with no
        // second slash has no file.
        int barra = path.indexOf('/', 1);
        if (barra < 0) {
            throw new FileNotFoundException("No file for " + uri);
        }
        File raiz = getRoots(getContext(), this.authority).get(Uri.decode(path.substring(1, barra)));
        if (raiz == null) {
            throw new FileNotFoundException("Unable to find configured root for " + uri);
        }
        File file;
        try {
            // Canonicalising after the join collapses ".." before the root check below.
            file = new File(raiz, Uri.decode(path.substring(barra + 1))).getCanonicalFile();
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to resolve canonical path for " + uri);
        }
        // Refuses any resolved path that no longer begins with the root's path.
        if (!file.getPath().startsWith(raiz.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = getFileForUri(uri);
        } catch (FileNotFoundException e) {
            // An unknown URI yields a null cursor instead of an exception.
            return null;
        }
        // With no projection, the display name and the size are returned.
        String[] columnas = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(columnas, 1);
        Object[] fila = new Object[columnas.length];
        // Requested columns other than name and size stay null in the row.
        for (int i = 0; i < columnas.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columnas[i])) {
                fila[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columnas[i])) {
                fila[i] = Long.valueOf(file.length());
            }
        }
        cursor.addRow(fila);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String nombre = uri.getLastPathSegment();
        // No dot, or a null last segment, falls through to the generic binary type. Extensions are
        // lowercased first, so "a.JPG" is looked up as "jpg".
        int punto = nombre != null ? nombre.lastIndexOf('.') : -1;
        if (punto >= 0) {
            String tipo = MimeTypeMap.getSingleton().getMimeTypeFromExtension(nombre.substring(punto + 1).toLowerCase(Locale.ROOT));
            if (tipo != null) {
                return tipo;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns strings such as "r" or "rw" into open flags.
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes through the resolver are refused; only the read operations are served.
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }
}
