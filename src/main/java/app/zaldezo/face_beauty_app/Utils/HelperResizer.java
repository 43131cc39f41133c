package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.view.View;

/**
 * SCAFFOLD: bodies to be written.
 */
public class HelperResizer {

    public static void getheightandwidth(Context context) {
    }

    public static void setSize(View view, int width, int height) {
    }

    public static void setSize(View view, int width, int height, boolean sameRatio) {
    }

    public static void setHeight(int height) {
    }

    public static void setHeight(Context context, View view, int height) {
    }

    public static void setWidth(int width) {
    }

    public static void setWidth(Context context, View view, int width) {
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
    }
}
