/*
 * Robolectric checks for the text screen: typing text in its dialog, sending it back to the photo
 * editor as a sticker, refusing empty text, and styling the text with a font tile and the colour
 * picker. The helpers open the activity from an intent and drive the entry dialog. After each
 * click that posts work, the main looper is idled so queued UI work has run before anything is
 * asserted.
 */
package app.zaldezo.face_beauty_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.Utils.Utility;
import app.zaldezo.face_beauty_app.stickerview.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {

    /**
     * Runs the tasks queued on the main looper so that dialogs shown or dismissed by a click have
     * taken effect before the next step.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AddTextActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume; the idle afterwards runs
        // what those steps posted.
        AddTextActivity a = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Opens the text dialog, types txt and presses yes; returns the dialog.
     */
    static Dialog enter(AddTextActivity a, String txt) {
        // img1 opens the entry dialog, which is then taken as the most recently shown dialog.
        a.findViewById(R.id.img1).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_text)).setText(txt);
        d.findViewById(R.id.btnYes).performClick();
        idle();
        return d;
    }

    /**
     * NATIVE, so the drawing cache holds the drawn text as on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textFromEditorReturnsAsSticker() throws Exception {
        // The editor is opened on a blank 50 x 50 bitmap through the shared helper, which writes
        // it to a PNG file first.
        PhotoEditorActivity editor = CropEditSaveTest.editor(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        idle();
        editor.findViewById(R.id.img3).performClick();
        // img3 starts AddTextActivity for a result; that same intent opens the screen, so the
        // result can later be routed back to the editor.
        Intent start = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AddTextActivity.class.getName(), start.getComponent().getClassName());

        AddTextActivity a = open(start);
        // Non-empty text closes the dialog and replaces the tvTxt text.
        assertFalse(enter(a, "Hello").isShowing());
        assertEquals("Hello", ((TextView) a.findViewById(R.id.tvTxt)).getText().toString());
        // layDone finishes with RESULT_OK, the data string "text sticker", and a filled static
        // Utility.textSticker.
        a.findViewById(R.id.layDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("text sticker", result.getDataString());
        assertNotNull(Utility.textSticker);

        // Once the result is delivered, the editor adds a StickerView as the last child of
        // frameLayout2.
        shadowOf(editor).receiveResult(start, Activity.RESULT_OK, result);
        FrameLayout stickers = editor.findViewById(R.id.frameLayout2);
        assertTrue(stickers.getChildAt(stickers.getChildCount() - 1) instanceof StickerView);
    }

    @Test
    public void emptyTextKeepsDialogAndOldText() {
        AddTextActivity a = open(new Intent());
        // With empty text the dialog stays open, a toast asks for text, and tvTxt keeps its
        // default "Text".
        assertTrue(enter(a, "").isShowing());
        assertEquals("First,Enter Text.", ShadowToast.getTextOfLatestToast());
        assertEquals("Text", ((TextView) a.findViewById(R.id.tvTxt)).getText().toString());
    }

    @Test
    public void fontTileAndColourOkStyleTheText() {
        AddTextActivity a = open(new Intent());
        TextView tv = a.findViewById(R.id.tvTxt);
        a.findViewById(R.id.img2).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.rvText);
        // The fifth tile laid out in rvText; picking it copies its tvFont typeface to tvTxt and
        // closes the font dialog.
        View tile = rv.getChildAt(4);
        tile.performClick();
        assertEquals(((TextView) tile.findViewById(R.id.tvFont)).getTypeface(), tv.getTypeface());
        assertFalse(d.isShowing());

        a.findViewById(R.id.img3).performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long t = SystemClock.uptimeMillis();
        // A touch at the top-right corner of the saturation-brightness square picks full
        // saturation and brightness; with the hue the picker opens on, this gives red.
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        // Only the positive button applies the chosen colour to tvTxt.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, tv.getCurrentTextColor());
    }
}
