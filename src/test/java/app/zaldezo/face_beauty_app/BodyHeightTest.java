/*
 * Checks for the height stretch and the body reshape. LongLegsUtils.longLeg is run on a small
 * striped bitmap. The full flow is run too: the editor starts Shape_Editor (request 222) or
 * Longleg_Activity (request 333), a drag is made on that screen's view, and the saved result is
 * passed back through onActivityResult, which changes the bitmap the editor shows. The helpers
 * build the editor on a gradient PNG, read its current bitmap, open the screen it requested and
 * replay a drag as down, move and up.
 */
package app.zaldezo.face_beauty_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.zaldezo.face_beauty_app.Utils.LongLegsUtils;
import app.zaldezo.face_beauty_app.Utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyHeightTest {

    @Test
    public void longLegStretchesBandAndKeepsRowsAbove() {
        // Rows 0..39 are red, 40..59 green and 60..99 blue.
        Bitmap b = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int y = 40; y < 100; y++) {
            for (int x = 0; x < 10; x++) {
                b.setPixel(x, y, y < 60 ? Color.GREEN : Color.BLUE);
            }
        }
        // The 20-row band 40..60 grows by 0.2 × 20 = 4 rows, so the height is 104; row 39 above
        // the band stays red, the green now reaches row 63, and row 65 holds the old blue row 61.
        Bitmap r = LongLegsUtils.longLeg(b, new Rect(0, 40, 0, 60), 0.2f);
        assertEquals(104, r.getHeight());
        assertEquals(Color.RED, r.getPixel(5, 39));
        assertEquals(Color.GREEN, r.getPixel(5, 62));
        assertEquals(Color.BLUE, r.getPixel(5, 65));
    }

    /** The editor started as the app does, on a 72 x 144 PNG with colours running along x. */
    static PhotoEditorActivity editor() throws Exception {
        Bitmap png = Bitmap.createBitmap(72, 144, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 72; x++) {
            for (int y = 0; y < 144; y++) {
                // Red rises 3 per column, blue falls with it, and green follows the row, so
                // neighbouring pixels differ and any reshaped spot shows up.
                png.setPixel(x, y, Color.rgb(x * 3, y, 255 - x * 3));
            }
        }
        return CropEditSaveTest.editor(png);
    }

    static Bitmap image(PhotoEditorActivity editor) {
        // The current image is read from glFilterImageView's BitmapDrawable, so it reflects
        // whatever the editor shows after a result.
        return ((BitmapDrawable) editor.glFilterImageView.getDrawable()).getBitmap();
    }

    /** Starts the screen the editor asked for, lets it lay out and returns it. */
    static <T extends Activity> T open(PhotoEditorActivity editor, Class<T> type, int request) {
        // The editor must have started the screen for a result with the expected request code; the
        // screen is then built from that exact intent.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp; in the order down, move, up they form a single
        // drag from (x0, y0) to (x1, y1).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Saves the screen and hands its result to the editor. */
    static void returnTo(PhotoEditorActivity editor, Activity screen, int request) {
        screen.findViewById(R.id.save).performClick();
        // The screen's result code and intent are handed to the editor directly, as the system
        // would deliver them.
        editor.onActivityResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void bodyShapeDragReshapesNearTheDragAndBecomesTheImage() throws Exception {
        PhotoEditorActivity editor = editor();
        Bitmap before = image(editor);
        editor.onClick_Body(null);
        Shape_Editor shape = open(editor, Shape_Editor.class, 222);
        View face = shape.smallFaceView;
        // s turns image coordinates into view pixels, since the view shows the image scaled to its
        // own height.
        float s = face.getHeight() / (float) before.getHeight();
        // The drag moves 50 image pixels to the right at (180, 360); the pixel there changes,
        // while (20, 20) and (180, 700), far from the drag, stay the same and the height does not
        // change.
        drag(face, 180 * s, 360 * s, 230 * s, 360 * s);
        returnTo(editor, shape, 222);

        Bitmap after = image(editor);
        assertEquals(before.getHeight(), after.getHeight());
        assertNotEquals(before.getPixel(180, 360), after.getPixel(180, 360));
        assertEquals(before.getPixel(20, 20), after.getPixel(20, 20));
        assertEquals(before.getPixel(180, 700), after.getPixel(180, 700));
        // Coming back from either tool leaves no pending text sticker.
        assertNull(Utility.textSticker);
    }

    @Test
    public void heightBandStretchBecomesTheImage() throws Exception {
        PhotoEditorActivity editor = editor();
        Bitmap before = image(editor);
        editor.onClick_Height(null);
        Longleg_Activity leg = open(editor, Longleg_Activity.class, 333);
        float s = leg.smallFaceView.getHeight() / (float) before.getHeight();
        // Lines start at 240 and 480 image rows; the lower one moves to 600: band 240..600.
        drag(leg.longLegView, 10, 480 * s, 10, 600 * s);
        returnTo(editor, leg, 333);

        Bitmap after = image(editor);
        // The editor's image is 720 rows tall; the 360-row band 240..600 gains 72 rows, so row 200
        // above the band stays in place and row 700 below it moves down to 772.
        assertEquals(720 + 72, after.getHeight());
        assertEquals(before.getPixel(100, 200), after.getPixel(100, 200));
        assertEquals(before.getPixel(100, 700), after.getPixel(100, 772));
        assertNull(Utility.textSticker);
    }

    /** On a screen this tall the image fills the width, so a stretch makes the view taller. */
    @Test
    @Config(qualifiers = "w320dp-h800dp")
    public void secondHeightDragStretchesTheRowsShown() throws Exception {
        PhotoEditorActivity editor = editor();
        editor.onClick_Height(null);
        Longleg_Activity leg = open(editor, Longleg_Activity.class, 333);
        // The image fills the width on this screen, so the view's own scale is used rather than a
        // ratio of heights.
        float s = leg.smallFaceView.getScale();
        drag(leg.longLegView, 10, 480 * s, 10, 600 * s);
        // Lets the view settle on the once-stretched image before the second drag is measured
        // against it.
        shadowOf(Looper.getMainLooper()).idle();
        // The top line moves from row 240 to row 120 of the stretched image: band 120..600.
        drag(leg.longLegView, 10, 240 * s, 10, 120 * s);
        returnTo(editor, leg, 333);
        // The wider band 120..600 adds 96 rows in total, more than the 72 that the first drag
        // alone gives.
        assertEquals(720 + 96, image(editor).getHeight());
    }
}
