/*
 * Checks the main screen. btnStart asks for a gallery pick, and the picked content Uri is copied
 * to a file whose path goes to the cropper. Saved images are listed in rvCreation, the list is
 * refreshed on resume, and tapping a thumbnail opens the preview for that file.
 */
package app.zaldezo.face_beauty_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.Utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void galleryPickOpensCropperWithReadableFile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnStart).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 30 x 20 PNG is registered as the content of a media Uri, so the activity reads real
        // image bytes through its content resolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The pick result carries the chosen Uri as its data, as a gallery would return it.
        shadowOf(main).receiveResult(pick.intent, MainActivity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageCropperActivity.class.getName(), crop.getComponent().getClassName());
        // Decoding the copied file gives back 30 x 20, so the copy is complete and readable.
        Bitmap file = BitmapFactory.decodeFile(crop.getStringExtra("path"));
        assertEquals(30, file.getWidth());
        assertEquals(20, file.getHeight());
    }

    @Test
    public void savedImagesShowAgainOnResumeAndOpenPreview() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.rvCreation);
        // A fresh run has no saved images.
        assertEquals(0, list.getAdapter().getItemCount());

        // saveBitmap returns the saved file's path, which is later compared with the preview's
        // "path" extra.
        String saved = Utility.saveBitmap(main, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Pausing and resuming reloads the list, so the count goes from 0 to 1.
        controller.pause().resume();
        // The adapter drops taps within 500 ms of the clock's start, as of a previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());

        // The list is measured and laid out by hand so that its first tile exists as a child view.
        list.measure(320, 400);
        list.layout(0, 0, 320, 400);
        ImageView tile = list.getChildAt(0).findViewById(R.id.thumbnail);
        assertNotNull(tile);
        tile.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the path of the tapped image.
        assertEquals(saved, preview.getStringExtra("path"));
    }
}
