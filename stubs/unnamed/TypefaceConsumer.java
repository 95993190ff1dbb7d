// Stand-in for androidx.core's ResourcesCompat.FontCallback (typeface delivery).
package unnamed;

import android.graphics.Typeface;

public interface TypefaceConsumer {
    void apply(Typeface typeface);
}
