// Stand-in for androidx.emoji2's metadata loader callback adapter.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderCallbackAdapter {
    public final MetadataLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallbackAdapter(MetadataLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
