// Stand-in for androidx.car.app.SurfaceCallback: what the host calls about the map surface.
package unnamed;

import android.graphics.Rect;

import androidx.car.app.SurfaceContainer;

public interface Renderer {
    default void onSurfaceAvailable(SurfaceContainer surfaceContainer) {
    }

    default void onVisibleAreaChanged(Rect visibleArea) {
    }

    default void onStableAreaChanged(Rect stableArea) {
    }

    default void onSurfaceDestroyed(SurfaceContainer surfaceContainer) {
    }

    default void onScroll(float distanceX, float distanceY) {
    }

    default void onFling(float velocityX, float velocityY) {
    }

    default void onScale(float focusX, float focusY, float scaleFactor) {
    }

    default void onClick(float x, float y) {
    }
}
