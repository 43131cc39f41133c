/*
 * SCAFFOLD: stand-in for the GL filter renderer's ImageGLSurfaceView, to be written.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
    }

    public void setFilterWithConfig(String config) {
    }

    public void setDisplayMode(DisplayMode displayMode) {
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
    }
}
