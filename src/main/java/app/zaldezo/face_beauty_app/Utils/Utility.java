package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.List;

/**
 * SCAFFOLD: bodies to be written.
 */
public class Utility {

    public static Bitmap textSticker;

    public static Bitmap uriToBitmap(Context context, Uri uri) {
        return null;
    }

    public static int[] getBitmap_Size(Uri uri) {
        return null;
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        return bitmap;
    }

    public static String saveBitmapTemp(Context context, Bitmap bitmap, String name) {
        return null;
    }

    public static void emptyTempFolder() {
    }

    /**
     * The folder that saveBitmap writes to and MainActivity lists.
     */
    public static File getSaveFolder(Context context) {
        return null;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        return null;
    }

    public static void recyclerBitmap(Bitmap bitmap) {
    }

    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        return null;
    }

    public static void displayToast(Context context, String message) {
    }

    public static void onClickEvent(View view) {
    }

    // ---- filters (issue 4) ----

    public static List getFilterList() {
        return null;
    }

    public static List<Integer> getFilterImageList() {
        return null;
    }

    // ---- fonts (issue 5) ----

    public static List<Typeface> getFontStyle(Context context) {
        return null;
    }
}
