/*
 * Stand-in for the consent service's ConsentSDK. The consent service is not rebuilt: every user counts
 * as within the EEA, and checkConsent shows Builder.dialog and answers the callback at once.
 */
package com.ayoubfletcher.consentsdk;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    private final Context context;

    private ConsentSDK(Context context) {
        this.context = context;
    }

    public static class Builder {

        public static Dialog dialog;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each add method here drops its argument and only returns the builder, whereas the
         * library stores the value.
         */
        public Builder addCustomLogTag(String tag) {
            return this;
        }

        public Builder addPrivacyPolicy(String privacyPolicyUrl) {
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context);
        }
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return true;
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public void checkConsent(ConsentCallback callback) {
        Builder.dialog = new Dialog(context);
        Builder.dialog.setTitle("Consent");
        Builder.dialog.show();
        // Reports true, whatever happens in the dialog.
        callback.onResult(true);
    }
}
