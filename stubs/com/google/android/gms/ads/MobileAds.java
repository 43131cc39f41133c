/*
 * Stand-in for the ad service's MobileAds (com.google.android.gms.ads). The ad service is not rebuilt
 * here: initialize reports a finished start-up and nothing else happens.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
