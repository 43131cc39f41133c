/*
 * Small working replacement of the cropper library's CropImageView (com.theartofdev.edmodo.cropper),
 * which no registry here serves. It shows the bitmap and has no movable crop window: the window is
 * centred, and getCroppedImage() really crops the bitmap to it.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int minCropResultWidth;
    private int minCropResultHeight;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
        this.minCropResultWidth = minCropResultWidth;
        this.minCropResultHeight = minCropResultHeight;
    }

    /**
     * The window is the largest one of the aspect ratio (the bitmap's own unless fixed) that fits
     * the bitmap, less 10% on each side as the library's first window, then grown to the minimum
     * result size as far as the bitmap allows. For example, 1200 x 800 at 1:1 with a 720 minimum
     * gives the centred 720 x 720.
     */
    public Bitmap getCroppedImage() {
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = fixAspectRatio ? aspectRatioX / (float) aspectRatioY : width / (float) height;
        float fitWidth = Math.min(width, height * ratio);
        float scale = Math.max(0.8f, Math.max(minCropResultWidth / fitWidth, minCropResultHeight * ratio / fitWidth));
        int cropWidth = Math.round(fitWidth * Math.min(scale, 1));
        int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
