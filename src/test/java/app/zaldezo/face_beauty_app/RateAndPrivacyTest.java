/*
 * Checks the rate screen and the privacy screen. The rate button opens the app's store page and
 * records a yes in shared preferences, which the preview also reads; "not now" closes the screen.
 * The privacy screen loads a page bundled in the app's assets.
 */
package app.zaldezo.face_beauty_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateAndPrivacyTest {

    @Test
    public void rateCountsForThePreviewAndOpensStoreNotNowCloses() {
        RateUsActivity rate = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        rate.findViewById(R.id.iv_rate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + rate.getPackageName(), store.getDataString());
        // "rateyescounter" in those preferences goes from 0 to 1.
        assertEquals(1, rate.getSharedPreferences(String.valueOf(R.string.shared_name), 0).getInt("rateyescounter", 0));

        // The preview reads the same counter, so its back leaves without asking.
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class,
                new Intent().putExtra("path", "/none").putExtra("type", "other")).setup().get();
        preview.onBackPressed();
        assertTrue(preview.isFinishing());

        rate.findViewById(R.id.not_now).performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void privacyPolicyShowsBundledPage() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.wv_privacy_policy);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
