// Stand-in for androidx.core's RoundedCornerCompat (position 0-3 = top-left, top-right, bottom-right, bottom-left).
package unnamed;

import android.graphics.Point;

public final class RoundedCornerInfo {
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerInfo(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }
}
