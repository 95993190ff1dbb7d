// Stand-in for Flutter's PlatformView (io.flutter.plugin.platform).
package unnamed;

import android.view.View;

public interface EmbeddedView {
    View getView();
}
