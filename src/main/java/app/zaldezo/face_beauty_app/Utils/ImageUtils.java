/*
 * Converts dp to whole screen pixels: 2 dp at density 2.75 gives 6.
 */
package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;

public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
