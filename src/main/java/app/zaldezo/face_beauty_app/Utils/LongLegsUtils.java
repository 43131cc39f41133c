package app.zaldezo.face_beauty_app.Utils;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * SCAFFOLD: to be written.
 */
public class LongLegsUtils {

    public static Bitmap longLeg(Bitmap bitmap, Rect rect, float ratio) {
        return bitmap;
    }
}
