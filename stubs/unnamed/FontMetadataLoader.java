// Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig metadata loader.
package unnamed;

import java.util.concurrent.Executor;

public final class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    /** No font provider exists here, so loading always fails. */
    public void load(LoaderCallbackAdapter callback) {
        // Fails at once on the calling thread and never uses the executor, unlike androidx, which
        // loads on the executor.
        callback.callback.onLoadFailed(new IllegalStateException("No font provider"));
    }
}
