/*
 * Runs the app's start-up path in Robolectric and dumps the last screen it reaches. start()
 * launches the launcher activity and grants every permission it asked for. It then follows each
 * screen the current activity starts, keeping the newest in the activity variable, and hands that
 * activity's content view to print(). print() walks the view tree depth first. Looper idles
 * between steps let posted work run before the next check.
 */
package app.zaldezo.face_beauty_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (README: mvn -B test -Dtest=StartApp): launches the manifest's
 * LAUNCHER activity, answers its permission request as a user granting all, follows the screens it
 * opens, and prints the screen it then shows. Surefire doesn't pick this class by default.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity this is null, and the next line fails with
        // a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives the activity through create, start and resume until it is visible.
        // asSubclass throws if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched " + activity.getClass().getSimpleName());
        // This assumes the activity requested permissions during setup; with no request recorded,
        // this is null and the run fails.
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[permissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(123, permissions, granted);
        // Runs tasks the grant posted, such as starting the next screen, before the started
        // intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity variable is replaced inside the loop, so each pass reads intents from the
        // newest screen opened.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Implicit intents and intents for other packages are consumed without being opened.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("Opened " + activity.getClass().getSimpleName());
            }
        }
        // android.R.id.content is the frame holding the view the activity set as content.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print no "#name" part.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight());
        // Depth first, two more spaces per level: a LinearLayout holding a Button prints the
        // Button's line under it, indented by two spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
