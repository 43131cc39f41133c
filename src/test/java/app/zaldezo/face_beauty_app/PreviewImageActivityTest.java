/*
 * Checks the preview screen for a saved image. Share sends the file through a chooser, and delete
 * asks first, then on yes removes the file and opens the main screen. Back asks for a rating until
 * the user rates or declines four times. click presses a view, waits out the tap guard and answers
 * any dialog it showed, and startedMain reports and then clears the started activities.
 */
package app.zaldezo.face_beauty_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    /**
     * JUnit 4 makes a new instance for each check, so each one gets this file handle again.
     */
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");

    /**
     * A preview of a saved image, as the editor opens it. The tests don't look at the picture, so
     * the file holds one byte.
     */
    Activity preview() throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file only has to exist, so one byte is enough.
            out.write(1);
        }
        Intent intent = CropEditSaveTest.start(PreviewImageActivity.class, file.getPath()).putExtra("type", "maker");
        return Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view, lets the 150 ms tap guard pass, and answers the dialog it opened (if any)
     * with the given button; returns that dialog.
     */
    static Dialog click(Activity activity, int view, int answer) {
        activity.findViewById(view).performClick();
        // 200 ms is more than the 150 ms guard, so the click's delayed work has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing dialog, or one already closed, is returned unanswered; callers compare it with
        // the last dialog to tell whether a new one was shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(answer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    static boolean startedMain(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Clearing means each call sees only what was started since the previous call.
        shadowOf(activity).clearNextStartedActivities();
        return intent != null && intent.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void shareSendsTheFileAndDeleteAsksFirst() throws Exception {
        Activity preview = preview();
        preview.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared Uri's path is the file's absolute path.
        assertEquals(file.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // Cancel closes the dialog, keeps the file and opens no other screen.
        assertFalse(click(preview, R.id.btnDelete, R.id.cancel).isShowing());
        assertTrue(file.exists());
        assertFalse(startedMain(preview));
        assertFalse(click(preview, R.id.btnDelete, R.id.btnYes).isShowing());
        assertFalse(file.exists());
        assertTrue(startedMain(preview));
    }

    @Test
    public void backAsksForARatingUntilRatedOrDeclinedFourTimes() throws Exception {
        Activity preview = preview();
        Dialog last = null;
        for (int declines = 0; declines < 4; declines++) {
            // Each back shows a new rating dialog, and declining it still leads to the main
            // screen.
            Dialog asked = click(preview, R.id.btnBack, R.id.cancel);
            assertNotSame(last, asked);
            assertFalse(asked.isShowing());
            assertTrue(startedMain(preview));
            last = asked;
        }
        // Declined 4 times: back leaves without asking.
        assertSame(last, click(preview, R.id.btnBack, R.id.cancel));
        assertTrue(startedMain(preview));

        // Clearing the preferences resets the stored decline count, so back asks again.
        preview.getSharedPreferences(String.valueOf(R.string.shared_name), Context.MODE_PRIVATE).edit().clear().commit();
        Dialog rated = click(preview, R.id.btnBack, R.id.btnYes);
        assertNotSame(last, rated);
        // Drops whatever answering yes started, so that only the next back's navigation is
        // checked.
        shadowOf(preview).clearNextStartedActivities();
        // After a yes, back shows no new dialog and goes straight to the main screen.
        assertSame(rated, click(preview, R.id.btnBack, R.id.btnYes));
        assertTrue(startedMain(preview));
    }
}
