/*
 * Stand-in for the ad service's AdSize: the ad service is not rebuilt, so a size carries nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
