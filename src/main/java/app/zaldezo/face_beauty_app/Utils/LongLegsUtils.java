package app.zaldezo.face_beauty_app.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stretches a horizontal band of an image, e.g. the legs, to make the figure taller.
 */
public class LongLegsUtils {

    /**
     * Returns a new bitmap in which the rows from rect.top to rect.bottom are stretched by ratio
     * (0.2 makes them 20 % taller). The rows above stay where they are and the rows below move
     * down. Only rect.top and rect.bottom are read.
     */
    public static Bitmap longLeg(Bitmap bitmap, Rect rect, float ratio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int extra = Math.round((rect.bottom - rect.top) * ratio);
        Bitmap result = Bitmap.createBitmap(width, height + extra, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, rect.top), new Rect(0, 0, width, rect.top), paint);
        canvas.drawBitmap(bitmap, new Rect(0, rect.top, width, rect.bottom),
                new Rect(0, rect.top, width, rect.bottom + extra), paint);
        canvas.drawBitmap(bitmap, new Rect(0, rect.bottom, width, height),
                new Rect(0, rect.bottom + extra, width, height + extra), paint);
        return result;
    }
}
