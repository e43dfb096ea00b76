/*
 * Drives four kinds of screen through Robolectric. The feedback screen should thank the user and
 * close after a submit. The main tab screen should prompt when a connectivity broadcast reports no
 * network. Each fixed screen should inflate one content view. mainScreenAfterConnectivityChange
 * builds the main screen, sets both network types, sends the broadcast and idles the main looper,
 * so the screen's receiver has run before the caller inspects dialogs.
 */
package shouji.mgushi.fengzhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.hx.plugin.ui.ybbqtc2.Bolwfa0Activity;
import cn.hx.plugin.ui.ybbqtc2.Uharlb1Activity;
import cn.hx.plugin.ui.ywdlth7.Asroda0Activity;
import cn.hx.plugin.ui.ywdlth7.Tmakkb1Activity;
import shouji.mgushi.HGHUVaTabActivity;
import shouji.mgushi.R;

/**
 * Jobs 10 to 12: feedback, the network prompt of the main screen, and the fixed screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedScreensTest {

    @Test
    public void feedbackThanksAndCloses() {
        HGHUVaFeedBack feedback = Robolectric.buildActivity(HGHUVaFeedBack.class).setup().get();
        ((EditText) feedback.findViewById(R.id.UVhelp_feedback)).setText("视频很好看");
        // The click submits the text typed above, and the same click is expected to raise the
        // toast and finish the screen, with no looper idling.
        feedback.findViewById(R.id.Vbut_help_feedback).performClick();
        assertEquals("感谢您的反馈。", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    private static Activity mainScreenAfterConnectivityChange(boolean connected) {
        Activity main = Robolectric.buildActivity(HGHUVaTabActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi both get the same state, so when connected is false the screen sees no
        // network whichever type it checks.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts reach receivers through the main looper; without idling, the receiver has not
        // run yet and no prompt exists.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void noNetworkPromptsForSettingsOrCloses() {
        Activity main = mainScreenAfterConnectivityChange(false);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The prompt cannot be dismissed with back, so the user has to pick one of its buttons.
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(main.getString(R.string.action_settings), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());

        // A second main screen is built because the first is already finishing, so the negative
        // button is checked on a fresh prompt.
        Activity other = mainScreenAfterConnectivityChange(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aConnectedNetworkPromptsNothing() {
        mainScreenAfterConnectivityChange(true);
        // Robolectric clears the recorded dialogs between tests, so null here means the connected
        // broadcast showed no alert dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachFixedScreenShowsItsLayout() {
        for (Class<? extends Activity> screen : new Class[]{Bolwfa0Activity.class, Uharlb1Activity.class,
                Asroda0Activity.class, Tmakkb1Activity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // android.R.id.content holds whatever setContentView added, so exactly one child means
            // the screen set a single layout.
            assertEquals(1, content.getChildCount());
        }
    }
}
