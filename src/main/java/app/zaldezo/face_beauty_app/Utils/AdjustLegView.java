package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay with two horizontal lines that the user drags to mark a band of the image below it.
 */
public class AdjustLegView extends View {

    public interface Listener {
        /**
         * rect is the band between the two lines, in view pixels.
         */
        void up(Rect rect);

        void down();
    }

    private final Paint paint = new Paint();
    private Listener listener;
    private float lineLimit;
    private float topLine;
    private float bottomLine;
    private boolean dragTop;

    public AdjustLegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
    }

    /**
     * The lines are kept between 0 and lineLimit; they start at a third and two thirds of it.
     */
    public void setLineLimit(float lineLimit) {
        this.lineLimit = lineLimit;
        topLine = lineLimit / 3;
        bottomLine = lineLimit * 2 / 3;
        invalidate();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(0, topLine, getWidth(), topLine, paint);
        canvas.drawLine(0, bottomLine, getWidth(), bottomLine, paint);
    }

    /**
     * A drag moves the line nearer to where it started; the lines may cross.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = Math.max(0, Math.min(event.getY(), lineLimit));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragTop = Math.abs(y - topLine) < Math.abs(y - bottomLine);
                listener.down();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragTop) {
                    topLine = y;
                } else {
                    bottomLine = y;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                listener.up(new Rect(0, (int) Math.min(topLine, bottomLine), getWidth(),
                        (int) Math.max(topLine, bottomLine)));
                break;
        }
        return true;
    }
}
