// Stand-in for androidx.emoji2's background metadata loader (holds its context).
package unnamed;

import android.content.Context;

public final class BackgroundEmojiLoader {
    public Context context;
}
