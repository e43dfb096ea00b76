/*
 * Drives the app's start without a device. It begins with the manifest's launch intent and builds
 * each activity the app starts, printing the views of every screen and of any dialog it opens.
 * start keeps looping while waitForNext returns an intent. waitForNext idles the main looper until
 * a new activity starts, a new dialog shows or the screen finishes, and otherwise stops after its
 * round limit. show walks the view tree depth-first.
 */
package shouji.mgushi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here (start.sh runs it): the application class from
 * the manifest, then the launcher activity, then each screen that the app opens, until the app
 * waits for the user. It prints each screen and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Class<? extends Activity> screenClass =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Taken before the screen is built, so a dialog shown during this screen's setup
            // counts as new.
            Dialog shownBefore = ShadowDialog.getLatestDialog();
            Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
            System.out.println("screen: " + screenClass.getName());
            show(screen.getWindow().getDecorView());
            next = waitForNext(app, screen, shownBefore);
        }
    }

    /** Runs the main looper until the app opens a screen (returned) or waits for the user (null). */
    private static Intent waitForNext(Application app, Activity screen, Dialog shownBefore)
            throws InterruptedException {
        // At most 500 rounds with 20 ms sleeps between them, about ten seconds of waiting plus the
        // looper's work.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Started activities are checked before dialogs, so a screen that does both moves on
            // without printing its dialog.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shownBefore && dialog.isShowing()) {
                System.out.println("  dialog: " + dialog.getClass().getName());
                show(dialog.getWindow().getDecorView());
                break;
            }
            if (screen.isFinishing()) {
                break;
            }
            Thread.sleep(20);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("waiting for the user on " + screen.getClass().getName());
        return null;
    }

    private static void show(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is itself a ViewGroup, so this test must come before the ViewGroup branch for
        // the URL to be printed instead of the children.
        if (view instanceof WebView) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
