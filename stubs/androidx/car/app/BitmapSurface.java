// Stand-in for the host's projected surface: a Surface whose canvas draws into a bitmap the host can read.
package androidx.car.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;

public final class BitmapSurface extends Surface {
    public final Bitmap bitmap;
    public int frames;

    public BitmapSurface(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean isValid() {
        // Always true here, whereas android.view.Surface reports false once its native surface is
        // released.
        return true;
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        frames++;
    }
}
