/*
 * Concrete FileStoreBase that passes its directory, fallback directory and filename straight to
 * the base constructor.
 */
package unnamed;

import java.io.File;

public final class FileBackedStore extends FileStoreBase {
  public FileBackedStore(File directory, File fallbackDirectory, String filename) {
    super(directory, fallbackDirectory, filename);
  }
}
