/*
 * Checks the editor's tool rows on a blank 200 x 200 image. The background tile sets
 * frameLayout1's background and moves the pressed frame, the border seek bar sets frameLayout2's
 * margins, and a filter tile passes its config to the GL view. A sticker tile adds a StickerView
 * that can be dragged, scaled and turned by its handle, and deleted. Each check opens a tool with
 * an img button, which fills rv_list, and then works on tiles found by adapter position.
 */
package app.zaldezo.face_beauty_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.zaldezo.face_beauty_app.Utils.Utility;
import app.zaldezo.face_beauty_app.stickerview.StickerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorToolsTest {

    /**
     * A new editor is built before each check, so no state carries over between them.
     */
    private PhotoEditorActivity editor;

    @Before
    public void start() throws Exception {
        editor = CropEditSaveTest.editor(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out tile at position of the tool row. */
    private View tile(int position) {
        // Idles first so rv_list has laid out its tiles; findViewHolderForAdapterPosition finds
        // only tiles that are laid out.
        idle();
        RecyclerView list = editor.findViewById(R.id.rv_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View click(int id) {
        View view = editor.findViewById(id);
        view.performClick();
        return view;
    }

    @Test
    public void backgroundTileSetsBackgroundAndMovesHighlight() throws Exception {
        click(R.id.img1);
        tile(2).performClick();
        Bitmap bg = ((BitmapDrawable) editor.findViewById(R.id.frameLayout1).getBackground()).getBitmap();
        // Tile 2 is the third tile and matches the asset bg/3.png.
        assertTrue(bg.sameAs(BitmapFactory.decodeStream(editor.getAssets().open("bg/3.png"))));
        assertEquals(R.drawable.bg_pressed, frameRes(tile(2)));
        // The pressed frame moves to tile 2, and tile 0 goes back to the plain frame.
        assertEquals(R.drawable.frame_bg, frameRes(tile(0)));
    }

    private static int frameRes(View tile) {
        // getCreatedFromResId gives the drawable resource the frame image was built from.
        return shadowOf(((ImageView) tile.findViewById(R.id.imgFrame)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void borderSeekBarSetsFrameMargins() {
        click(R.id.img2);
        SeekBar seekBar = editor.findViewById(R.id.seekBar_Blur);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) editor.findViewById(R.id.frameLayout2).getLayoutParams();
        // A progress of 30 sets all four margins to 30, while 90 gives 40, not 90.
        seekBar.setProgress(30);
        assertEquals(30, params.leftMargin);
        assertEquals(30, params.topMargin);
        assertEquals(30, params.rightMargin);
        assertEquals(30, params.bottomMargin);
        seekBar.setProgress(90);
        assertEquals(40, params.leftMargin);
    }

    @Test
    public void filterTileHandsItsConfigToGlView() {
        click(R.id.img4);
        tile(3).performClick();
        idle();
        // The GL view's filterConfig field, read by reflection, must be the very config at
        // position 3 of the filter list.
        assertEquals(Utility.getFilterList().get(3), ReflectionHelpers.getField(editor.findViewById(R.id.gpuimageview), "filterConfig"));
    }

    /** Upper left (delete handle), centre and lower right (scale handle) of the sticker's bitmap. */
    private static float[] points(StickerView sticker) {
        Bitmap b = ReflectionHelpers.getField(sticker, "bitmap");
        // Points in bitmap coordinates mapped through the sticker's matrix to view coordinates:
        // p[0..1] upper left, p[2..3] centre, p[4..5] lower right.
        float[] p = {0, 0, b.getWidth() / 2f, b.getHeight() / 2f, b.getWidth(), b.getHeight()};
        ((Matrix) ReflectionHelpers.getField(sticker, "matrix")).mapPoints(p);
        return p;
    }

    private void touch(View view, float x, float y, float toX, float toY) {
        // Down, move and up at time 0, followed by an idle so posted changes are in place before
        // the points are read again.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    @Test
    public void stickerTileAddsStickerThatMovesTurnsAndDeletes() {
        click(R.id.img5);
        tile(1).performClick();
        idle();
        ViewGroup frame = editor.findViewById(R.id.frameLayout2);
        // The new sticker is the last child of frameLayout2 and is also kept in the activity's
        // mViews list.
        StickerView sticker = (StickerView) frame.getChildAt(frame.getChildCount() - 1);
        List<View> views = ReflectionHelpers.getField(editor, "mViews");
        assertTrue(views.contains(sticker));

        float[] p = points(sticker);
        // A drag from the centre by (30, 20) moves the whole sticker, so the upper-left corner
        // moves by the same amount.
        touch(frame, p[2], p[3], p[2] + 30, p[3] + 20);
        float[] q = points(sticker);
        assertEquals(p[0] + 30, q[0], 0.01);
        assertEquals(p[1] + 20, q[1], 0.01);

        // The scale handle dragged a quarter turn round the centre and 1.25 times as far out.
        float x = q[2] - 1.25f * (q[5] - q[3]);
        // With d = (dx, dy) running from the centre to the handle, a quarter turn gives (-dy, dx),
        // and 1.25 times that, added to the centre, is the target; the handle must land there
        // while the centre stays put.
        float y = q[3] + 1.25f * (q[4] - q[2]);
        touch(frame, q[4], q[5], x, y);
        p = points(sticker);
        assertEquals(x, p[4], 0.01);
        assertEquals(y, p[5], 0.01);
        assertEquals(q[2], p[2], 0.01);

        // A touch off the sticker goes to the frame, which closes the tool row.
        touch(frame, 1, 1, 1, 1);
        // After a touch on empty frame, lay_OverLay is hidden.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.lay_OverLay).getVisibility());

        // A tap on the centre selects the sticker again, so the next tap on its upper-left delete
        // handle removes it from both mViews and the frame.
        touch(frame, p[2], p[3], p[2], p[3]);
        touch(frame, p[0], p[1], p[0], p[1]);
        assertFalse(views.contains(sticker));
        assertEquals(-1, frame.indexOfChild(sticker));
    }
}
