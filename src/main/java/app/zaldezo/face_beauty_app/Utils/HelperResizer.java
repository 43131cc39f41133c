package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views given in pixels of a 1080 x 1920 design, scaled to this screen. Widths and margins
 * follow the screen width; heights follow the screen height, or the width where the aspect is kept.
 * setWidth(int) and setHeight(int) change the design base that later calls use.
 */
public class HelperResizer {

    private static int screenWidth;
    private static int screenHeight;
    private static int baseWidth = 1080;
    private static int baseHeight = 1920;

    public static void getheightandwidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void setSize(View view, int width, int height) {
        setSize(view, width, height, true);
    }

    /**
     * With keepRatio the height is scaled like the width, so the design's aspect is kept.
     */
    public static void setSize(View view, int width, int height, boolean keepRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scaleWidth(width);
        params.height = keepRatio ? scaleWidth(height) : scaleHeight(height);
        view.setLayoutParams(params);
    }

    public static void setHeight(int height) {
        baseHeight = height;
    }

    public static void setHeight(Context context, View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = scaleHeight(height);
        view.setLayoutParams(params);
    }

    public static void setWidth(int width) {
        baseWidth = width;
    }

    public static void setWidth(Context context, View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scaleWidth(width);
        view.setLayoutParams(params);
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(scaleWidth(left), scaleWidth(top), scaleWidth(right), scaleWidth(bottom));
        view.setLayoutParams(params);
    }

    private static int scaleWidth(int width) {
        return width * screenWidth / baseWidth;
    }

    private static int scaleHeight(int height) {
        return height * screenHeight / baseHeight;
    }
}
