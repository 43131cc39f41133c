package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;

/**
 * SCAFFOLD: body to be written.
 */
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return dp;
    }
}
