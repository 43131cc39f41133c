package app.zaldezo.face_beauty_app.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the photo. The view fills its parent and draws its bitmap through a matrix:
 * a drag on the bitmap moves it, a drag on the lower right handle scales and rotates it about its
 * centre, and a tap on the upper left handle asks the listener to delete it. The frame and the
 * handles show, and the handles work, only in edit mode. A touch outside the bitmap and its
 * handles is not taken, so it goes to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean isInEdit;
    private OperationListener operationListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius, 40 on the 1080-wide design.
     */
    private final float radius;

    private int mode = NONE;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        float unit = context.getResources().getDisplayMetrics().widthPixels / 1080f;
        radius = 40 * unit;
        paint.setStrokeWidth(4 * unit);
    }

    /**
     * Made for text stickers. A text sticker is shown and handled like an image sticker, so
     * neither flag changes anything.
     */
    public StickerView(Context context, boolean isText, boolean unused) {
        this(context);
    }

    /**
     * The bitmap is placed when the view first gets its size: centred, fitted into half of it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && bitmap != null) {
            float scale = Math.min(w / 2f / bitmap.getWidth(), h / 2f / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    /**
     * The bitmap's corners on the view, clockwise from the upper left, as x, y pairs.
     */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (!isInEdit) {
            return;
        }
        float[] p = corners();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        // Delete: a red circle with a white cross on the upper left corner.
        paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], radius, paint);
        paint.setColor(Color.WHITE);
        float d = radius / 2;
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, paint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, paint);
        // Scale and rotate: a blue circle on the lower right corner.
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) {
                    return false;
                }
                float[] p = corners();
                if (isInEdit && Math.hypot(x - p[0], y - p[1]) <= radius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (isInEdit && Math.hypot(x - p[4], y - p[5]) <= radius) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = MOVE;
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // The handle's distance from the centre gives the scale, its angle the turn.
                    float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(c);
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(degrees, c[0], c[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
