// Stand-in for LiveKit's recording controller (holds the main-thread handler).
package unnamed;

import android.os.Handler;

public final class RecordingController {
    public Handler mainHandler;
}
