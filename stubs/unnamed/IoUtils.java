// Stand-in for Kotlin's Reader.readText (kotlin.io.TextStreamsKt).
package unnamed;

import java.io.IOException;
import java.io.Reader;

public final class IoUtils {
    private IoUtils() {
    }

    public static String readText(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[8192];
        int read;
        while ((read = reader.read(buffer)) >= 0) {
            builder.append(buffer, 0, read);
        }
        return builder.toString();
    }
}
