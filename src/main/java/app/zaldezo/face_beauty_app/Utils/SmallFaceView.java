package app.zaldezo.face_beauty_app.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

/**
 * SCAFFOLD: to be written.
 */
public class SmallFaceView extends View {

    public SmallFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public float getScale() {
        return 1f;
    }

    public void setEnableOperate(boolean enableOperate) {
    }

    public Bitmap getBitmap() {
        return null;
    }
}
