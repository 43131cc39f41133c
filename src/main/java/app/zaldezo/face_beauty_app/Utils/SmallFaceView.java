package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap as large as its parent allows, keeping its aspect. With operate enabled, a drag
 * pushes the pixels around the touch along with it, less the farther they are.
 */
public class SmallFaceView extends View {

    private static final int MESH = 20;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float[] verts = new float[(MESH + 1) * (MESH + 1) * 2];
    private Bitmap bitmap;
    private boolean enableOperate;
    private float lastX, lastY;

    public SmallFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap unwarped.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        for (int y = 0; y <= MESH; y++) {
            for (int x = 0; x <= MESH; x++) {
                int i = (y * (MESH + 1) + x) * 2;
                verts[i] = x * bitmap.getWidth() / (float) MESH;
                verts[i + 1] = y * bitmap.getHeight() / (float) MESH;
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * View pixels per bitmap pixel; valid once the view is laid out.
     */
    public float getScale() {
        return getHeight() / (float) bitmap.getHeight();
    }

    public void setEnableOperate(boolean enableOperate) {
        this.enableOperate = enableOperate;
    }

    /**
     * A new bitmap of the image as shown, warps included.
     */
    public Bitmap getBitmap() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmapMesh(bitmap, MESH, MESH, verts, 0, null, 0, paint);
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scale = Math.min(MeasureSpec.getSize(widthMeasureSpec) / (float) bitmap.getWidth(),
                MeasureSpec.getSize(heightMeasureSpec) / (float) bitmap.getHeight());
        setMeasuredDimension(Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(getScale(), getScale());
        canvas.drawBitmapMesh(bitmap, MESH, MESH, verts, 0, null, 0, paint);
    }

    /**
     * Each move pushes the mesh points within a quarter of the image's smaller side of the last
     * touch by the move, in full at the touch and fading to nothing at that distance.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableOperate) {
            return false;
        }
        float x = event.getX() / getScale();
        float y = event.getY() / getScale();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f;
            for (int i = 0; i < verts.length; i += 2) {
                float d = (float) Math.hypot(verts[i] - lastX, verts[i + 1] - lastY);
                if (d < radius) {
                    float f = (1 - d / radius) * (1 - d / radius);
                    verts[i] += (x - lastX) * f;
                    verts[i + 1] += (y - lastY) * f;
                }
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
