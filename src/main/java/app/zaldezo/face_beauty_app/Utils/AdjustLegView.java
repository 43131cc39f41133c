package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * SCAFFOLD: to be written.
 */
public class AdjustLegView extends View {

    public interface Listener {
        void up(Rect rect);

        void down();
    }

    public AdjustLegView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineLimit(float lineLimit) {
    }

    public void setListener(Listener listener) {
    }
}
