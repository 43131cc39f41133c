package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import app.zaldezo.face_beauty_app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bitmap, file and asset helpers shared by the screens. textSticker hands a bitmap from one screen
 * to the one that started it.
 */
public class Utility {

    public static Bitmap textSticker;

    /**
     * Set by saveBitmapTemp, so that emptyTempFolder, which has no Context, knows what to empty.
     */
    private static File tempFolder;

    /**
     * Null when the image can't be opened or decoded.
     */
    public static Bitmap uriToBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * {width, height} of the image file at uri's path, or null when it can't be read.
     */
    public static int[] getBitmap_Size(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        if (options.outWidth <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Scales the bitmap to fit within maxWidth x maxHeight, keeping its aspect.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Writes the bitmap as name.png in the temp folder and returns its path, or null.
     */
    public static String saveBitmapTemp(Context context, Bitmap bitmap, String name) {
        tempFolder = new File(context.getCacheDir(), "temp");
        return writePng(bitmap, new File(tempFolder, name + ".png"));
    }

    public static void emptyTempFolder() {
        File[] files = tempFolder == null ? null : tempFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The folder that saveBitmap writes to and MainActivity lists.
     */
    public static File getSaveFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
    }

    /**
     * Writes the bitmap as a new image in the saved images folder and returns its path, or null.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return writePng(bitmap, new File(getSaveFolder(context), "IMG_" + System.currentTimeMillis() + ".png"));
    }

    private static String writePng(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * fileName is relative to the assets folder, e.g. "bg/1.png". Null when it can't be read.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static void displayToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Brief click feedback: the view fades in from half transparent.
     */
    public static void onClickEvent(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1f);
        animation.setDuration(150);
        view.startAnimation(animation);
    }

    /**
     * Filter configs for ImageGLSurfaceView.setFilterWithConfig, in the order of
     * getFilterImageList(). The first, "", shows the original image.
     */
    public static List<String> getFilterList() {
        return Arrays.asList("", "@adjust saturation 0", "@adjust brightness 0.25",
                "@adjust contrast 1.6", "@vignette 0.1 0.9");
    }

    /**
     * Thumbnails of getFilterList(), one per config in the same order.
     */
    public static List<Integer> getFilterImageList() {
        return Arrays.asList(R.drawable.filter_thumb_original, R.drawable.filter_thumb_gray,
                R.drawable.filter_thumb_bright, R.drawable.filter_thumb_contrast, R.drawable.filter_thumb_vignette);
    }

    /**
     * The built-in families, each plain, bold and italic: nine fonts, three rows of the grid.
     */
    public static List<Typeface> getFontStyle(Context context) {
        List<Typeface> fonts = new ArrayList<>();
        for (Typeface family : new Typeface[]{Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE}) {
            fonts.add(Typeface.create(family, Typeface.NORMAL));
            fonts.add(Typeface.create(family, Typeface.BOLD));
            fonts.add(Typeface.create(family, Typeface.ITALIC));
        }
        return fonts;
    }
}
