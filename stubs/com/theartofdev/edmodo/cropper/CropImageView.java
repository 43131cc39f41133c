/*
 * SCAFFOLD: small working replacement of the cropper library's CropImageView, to be written.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
    }

    public void setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
    }

    public Bitmap getCroppedImage() {
        return null;
    }
}
