/*
 * Checks the path from cropper to editor to saved file. The cropper writes a square crop and
 * starts the editor with its path; the editor saves a 1000 x 1000 image into the app's save folder
 * and opens the preview with type "maker". Both screens finish when the "path" extra is empty, and
 * the editor finishes with a toast when the file decodes to no image. The static helpers start and
 * editor are reused by the other check classes to open screens the way the app does.
 */
package app.zaldezo.face_beauty_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import app.zaldezo.face_beauty_app.Utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropEditSaveTest {

    static Intent start(Class<? extends Activity> screen, String path) {
        // Each screen reads the image file from the "path" string extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("path", path);
    }

    /**
     * The editor as the cropper opens it: with the photo saved as a PNG file in the "path" extra.
     */
    static PhotoEditorActivity editor(Bitmap photo) throws Exception {
        // Always "in.png" in the cache folder, so each call overwrites the file written by the one
        // before.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels read back exactly.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() runs create through resume, so the editor has loaded the file before it is
        // returned.
        return Robolectric.buildActivity(PhotoEditorActivity.class, start(PhotoEditorActivity.class, file.getPath())).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropThenDoneSavesA1000SquareAndOpensThePreview() throws Exception {
        // A red 1200 x 800 photo whose centred 720 x 720 is blue: the 1:1 crop, grown to the
        // 720 minimum, keeps only the blue.
        Bitmap photo = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        // The 720 x 720 clip is centred: (1200 - 720) / 2 = 240 and (800 - 720) / 2 = 40.
        canvas.clipRect(240, 40, 960, 760);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Activity cropper = Robolectric.buildActivity(ImageCropperActivity.class, start(ImageCropperActivity.class, file.getPath())).setup().get();
        // btnDone writes the crop to a file, starts the editor with its path and finishes the
        // cropper.
        cropper.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(cropper).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        assertTrue(cropper.isFinishing());
        Bitmap crop = BitmapFactory.decodeFile(toEditor.getStringExtra("path"));
        assertEquals(720, crop.getWidth());
        assertEquals(720, crop.getHeight());
        // Blue at both corners shows the crop kept only the centred square.
        assertEquals(Color.BLUE, crop.getPixel(0, 0));
        assertEquals(Color.BLUE, crop.getPixel(719, 719));

        Activity editor = Robolectric.buildActivity(PhotoEditorActivity.class, toEditor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's btnDone saves the image and starts the preview.
        editor.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPreview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), toPreview.getComponent().getClassName());
        assertEquals("maker", toPreview.getStringExtra("type"));
        File saved = new File(toPreview.getStringExtra("path"));
        assertEquals(Utility.getSaveFolder(editor), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(1000, image.getWidth());
        assertEquals(1000, image.getHeight());
        // The 720 crop is saved at 1000 x 1000, and its centre is still blue.
        assertEquals(Color.BLUE, image.getPixel(500, 500));
    }

    @Test
    public void emptyPathClosesCropperAndEditor() {
        // An empty path makes each screen finish during setup().
        assertTrue(Robolectric.buildActivity(ImageCropperActivity.class, start(ImageCropperActivity.class, "")).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(PhotoEditorActivity.class, start(PhotoEditorActivity.class, "")).setup().get().isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadableFileClosesTheEditorBeforeSetUp() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        // A zero-byte file, which decodes to no bitmap.
        new FileOutputStream(file).close();
        Activity editor = Robolectric.buildActivity(PhotoEditorActivity.class, start(PhotoEditorActivity.class, file.getPath())).setup().get();
        assertEquals("SomeThing When Wrongs", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // The default background is laid only with an image.
        assertNull(editor.findViewById(R.id.frameLayout1).getBackground());
    }
}
