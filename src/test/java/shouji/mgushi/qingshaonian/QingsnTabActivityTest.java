/*
 * Checks that opening the youth page asks through a HGHCirformDialog until a reward arrives, and
 * that every later open loads the configured page without asking. Both openYouthPage and click
 * idle the main looper after acting, so posted work such as the reward callback has run before the
 * asserts.
 */
package shouji.mgushi.qingshaonian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import core.app.common.config.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shouji.mgushi.HGHCirformDialog;
import shouji.mgushi.R;

/**
 * Job 9: youth mode asks on each visit until a reward unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class QingsnTabActivityTest {

    private static WebView openYouthPage() {
        QingsnTabActivity activity = Robolectric.buildActivity(QingsnTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.video_webview);
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksUntilTheRewardThenLoadsTheYouthPageOnEveryOpen() {
        ConfigStore.setAdSwitch("1");
        ConfigStore.setYouthPageUrl("www.tuxiaobei.com");
        openYouthPage();
        click(R.id.textView_canel);
        WebView page = openYouthPage();
        // Cancelling the first dialog did not unlock the page, so the second open asks again,
        // making two dialogs in all.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof HGHCirformDialog && ask.isShowing());
        assertNull(shadowOf(page).getLastLoadedUrl());
        click(R.id.textview_ok);
        assertEquals("http://www.tuxiaobei.com", shadowOf(page).getLastLoadedUrl());

        WebView later = openYouthPage();
        // There is no third dialog because, after the reward, each open loads the page directly.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("http://www.tuxiaobei.com", shadowOf(later).getLastLoadedUrl());
    }
}
