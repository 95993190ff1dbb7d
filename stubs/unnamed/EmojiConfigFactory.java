// Stand-in for androidx.emoji2's DefaultEmojiCompatConfig factory.
package unnamed;

import android.content.Context;

public final class EmojiConfigFactory {
    /** Gives null: no downloadable-font provider is installed on this host. */
    public static EmojiConfig createDefault(Context context) {
        return null;
    }
}
