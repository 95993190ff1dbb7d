/*
 * Pure drawing and math helpers for the car map. lonToX and latToY turn a coordinate into world
 * pixels at a zoom where the world is 256 × 2^zoom pixels square. strokePaint, drawArrowHead and
 * loadIcon draw white shapes for the icons. loadIcon draws on a new 96-pixel bitmap for each call
 * and wraps it as a custom CarIcon.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Map and icon helpers: Web Mercator world pixels for 256-px tiles, the white stroke and arrowhead
 * of maneuver icons, and the map action icons.
 */
public final class Projection {
    private Projection() {
    }

    public static double lonToX(double lon, int zoom) {
        // Example: lon 0 at zoom 1 gives 180 / 360 × 256 × 2 = 256, the middle of a 512-pixel
        // world. zoom must stay below 31 for 1 << zoom to stay positive.
        return (lon + 180.0) / 360.0 * 256.0 * (1 << zoom);
    }

    public static double latToY(double lat, int zoom) {
        // The clamp keeps y inside the square world, since the log term grows without bound toward
        // the poles. Example: lat 0 gives log(0 + 1) = 0, so y is half the world height.
        double phi = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat)));
        return (1.0 - Math.log(Math.tan(phi) + 1.0 / Math.cos(phi)) / Math.PI) / 2.0 * 256.0 * (1 << zoom);
    }

    public static Paint strokePaint(float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
        return paint;
    }

    /**
     * Filled white arrowhead with its tip at (x, y), pointing along angle (degrees clockwise from
     * straight up).
     */
    public static void drawArrowHead(Canvas canvas, float x, float y, float angle) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        Path path = new Path();
        path.moveTo(x, y);
        // The path is built pointing straight up: the tip at (x, y) and a 32-pixel-wide base 22
        // pixels below it. The rotation about the tip then turns it to angle.
        path.lineTo(x - 16.0F, y + 22.0F);
        path.lineTo(x + 16.0F, y + 22.0F);
        path.close();
        // save and restore keep the rotation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /** Icons for the map actions: "mas" (+), "menos" (-) and "centrar" (a target). */
    public static CarIcon loadIcon(String name) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = strokePaint(10.0F);
        switch (name) {
            case "mas":
                canvas.drawLine(48.0F, 20.0F, 48.0F, 76.0F, paint);
                canvas.drawLine(20.0F, 48.0F, 76.0F, 48.0F, paint);
                break;
            case "menos":
                canvas.drawLine(20.0F, 48.0F, 76.0F, 48.0F, paint);
                break;
            // Any name other than "mas" or "menos", including "centrar", draws the target.
            default:
                // The circle spans 24 to 72 with a thinner 8-pixel stroke; each tick runs from 8
                // pixels inside the edge to the circle's rim.
                canvas.drawCircle(48.0F, 48.0F, 24.0F, strokePaint(8.0F));
                canvas.drawLine(48.0F, 8.0F, 48.0F, 24.0F, paint);
                canvas.drawLine(48.0F, 72.0F, 48.0F, 88.0F, paint);
                canvas.drawLine(8.0F, 48.0F, 24.0F, 48.0F, paint);
                canvas.drawLine(72.0F, 48.0F, 88.0F, 48.0F, paint);
                break;
        }
        // The null CarColor leaves the bitmap's own white untinted.
        return new CarIcon(IconCompat.createWithBitmap(bitmap), (CarColor) null, CarIcon.TYPE_CUSTOM);
    }
}
