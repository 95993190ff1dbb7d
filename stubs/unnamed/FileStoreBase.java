// Stand-in for a library's file-backed store base (directory, fallback directory, file name).
package unnamed;

import java.io.File;

public class FileStoreBase {
    public final File directory;
    public final File fallbackDirectory;
    public final String filename;

    public FileStoreBase(File directory, File fallbackDirectory, String filename) {
        this.directory = directory;
        this.fallbackDirectory = fallbackDirectory;
        this.filename = filename;
    }
}
