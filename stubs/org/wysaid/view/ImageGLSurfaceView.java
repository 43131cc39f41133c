/*
 * Stand-in for the GL filter renderer's ImageGLSurfaceView (org.wysaid.view). The renderer is not
 * rebuilt: the view shows the bitmap as it is, keeps the last filter config it was given, and hands
 * the bitmap shown back from getResultBitmap at once.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

    private String filterConfig;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No GL surface is made, so the view can take an image at once.
     */
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        callback.surfaceCreated();
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        setScaleType(ScaleType.FIT_XY);
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(getDrawable() == null ? null : ((BitmapDrawable) getDrawable()).getBitmap());
    }
}
