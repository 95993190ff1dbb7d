// Stand-in for LiveKit's audio holder (holds the handler results are posted to).
package unnamed;

import android.os.Handler;

public final class AudioHolder {
    public Handler handler;
}
