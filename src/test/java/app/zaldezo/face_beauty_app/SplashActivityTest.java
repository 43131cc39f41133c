/*
 * Checks the splash screen. From API 23 up it requests five permissions with request code 123, and
 * when they are granted it records consent through ConsentSDK and opens the main screen. Below API
 * 23 it goes on without asking. A denied answer shows a toast and finishes, and an empty answer
 * finishes without opening the main screen.
 */
package app.zaldezo.face_beauty_app;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The results passed to launch line up with these permissions by index.
     */
    static final String[] PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA, ACCESS_NETWORK_STATE, INTERNET};

    /**
     * Starts the splash as Android does and answers its permission request with the given results.
     */
    static SplashActivity launch(int... results) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The splash must have asked for permissions with request code 123 during setup().
        assertEquals(123, shadowOf(splash).getLastRequestedPermission().requestCode);
        // The answer is delivered directly, as the system would deliver it after its permission
        // dialog.
        splash.onRequestPermissionsResult(123, PERMISSIONS, results);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    static boolean startedMain(SplashActivity splash) {
        // Drains every started intent, since other screens may start before the main one and an
        // intent may have no component.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void grantedLaunchRecordsConsentOnceAndOpensMain() {
        int g = PackageManager.PERMISSION_GRANTED;
        SplashActivity splash = launch(g, g, g, g, g);
        assertTrue(startedMain(splash));
        assertTrue(splash.isFinishing());
        assertTrue(splash.isConsentDone());

        // A second launch finds the consent stored and asks no more.
        android.app.Dialog firstDialog = com.ayoubfletcher.consentsdk.ConsentSDK.Builder.dialog;
        SplashActivity again = launch(g, g, g, g, g);
        assertTrue(firstDialog == com.ayoubfletcher.consentsdk.ConsentSDK.Builder.dialog);
        assertTrue(startedMain(again));
    }

    @Test
    public void belowApi23LaunchGoesOnWithoutAsking() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered by reflection and put back in finally, so later checks see the real
        // value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(startedMain(splash));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void deniedOrEmptyAnswerClosesWithoutMain() {
        int g = PackageManager.PERMISSION_GRANTED;
        SplashActivity denied = launch(g, PackageManager.PERMISSION_DENIED, g, g, g);
        // One denied permission out of five is enough for the toast and the finish.
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        assertFalse(startedMain(denied));

        // No results at all, which can happen if the request is cancelled.
        SplashActivity empty = launch();
        assertTrue(empty.isFinishing());
        assertFalse(startedMain(empty));
    }
}
