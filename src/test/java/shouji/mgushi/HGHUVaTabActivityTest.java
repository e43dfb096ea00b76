/*
 * Drives the main screen under Robolectric after seeding ConfigStore. It covers the pages' start
 * addresses, the reward dialog that unlocks a page once a day, the cancel path, the back-key chain
 * from full-screen video to quitting, the progress script and both pages' request filtering. The
 * daily state lives in the SamSarah preferences and is keyed by today's date in yyyyMMdd form.
 * HGHUEApplicationController.version is static and some tests change it, so it is put back to 2
 * after each test.
 */
package shouji.mgushi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import core.app.common.config.ConfigStore;

import java.io.InputStream;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shouji.mgushi.fengzhuang.HGHUEApplicationController;
import shouji.mgushi.fengzhuang.HGHUQuitDialog;

/**
 * Jobs 4 to 8: the main screen, its pages' daily unlock, back key, filter and full-screen video.
 */
@RunWith(RobolectricTestRunner.class)
public class HGHUVaTabActivityTest {
    private HGHUVaTabActivity activity;

    @After
    public void resetVersion() {
        HGHUEApplicationController.version = 2;
    }

    /**
     * Seeds ConfigStore before building the activity so its pages find these values. The looper is
     * then idled so that posted work, such as showing the reward dialog, has run before any
     * assertion.
     */
    private void open(String adSwitch) {
        ConfigStore.setAdSwitch(adSwitch);
        ConfigStore.setStatusCode("2");
        ConfigStore.setFirstPageUrl("m.tangdou.com");
        ConfigStore.setSecondPageUrl("m.wu888.cn");
        activity = Robolectric.buildActivity(HGHUVaTabActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView page(int position) {
        return activity.pages[position].getView().findViewById(R.id.video_webview);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static SharedPreferences samSarah() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", 0);
    }

    private static String today() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1. %02d pads the month and the day to two
        // digits, and they run on after the year.
        return String.format("%d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
    }

    private void back() {
        // Asserts only that the key was handled, whether by the page or by the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void pagesLoadTheirAddressesAndTheStripSwitchesPages() {
        open("0");
        assertEquals("http://m.tangdou.com", shadowOf(page(0)).getLastLoadedUrl());
        assertEquals("http://m.wu888.cn", shadowOf(page(1)).getLastLoadedUrl());
        activity.tabLayout.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.tabLayout.getChildAt(1).isSelected());
    }

    @Test
    public void theRewardUnlocksOnceStoresTheDayAndReloads() {
        open("1");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof HGHCirformDialog && ask.isShowing());
        // Moves the page off its start address so that the reload after the reward can be seen.
        page(0).loadUrl("http://m.tangdou.com/dance/1");
        click(ask, R.id.textview_ok);
        assertFalse(ask.isShowing());
        // One unlock is recorded together with today's date.
        assertEquals("1", samSarah().getString("tencishuvalue", null));
        assertEquals(today(), samSarah().getString("tenriqi", null));
        assertEquals("http://m.tangdou.com", shadowOf(page(0)).getLastLoadedUrl());
    }

    @Test
    public void noUnlocksLeftAsksNothing() {
        // Today's date with a count of "0" means no unlocks are left, so no dialog may appear.
        samSarah().edit().putString("tenriqi", today()).putString("tencishuvalue", "0").commit();
        open("1");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelGoesToTheFirstPageOrUnlocksInVersionSix() {
        open("1");
        // The first cancel clears the dialog on page 0. Switching to page 1 brings a new dialog,
        // and cancelling that one must send the pager back to page 0.
        click(ShadowDialog.getLatestDialog(), R.id.textView_canel);
        activity.viewPager.setCurrentItem(1);
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.textView_canel);
        assertEquals(0, activity.viewPager.getCurrentItem());

        // With version 6, the same cancel keeps page 1 and records one unlock under nicecishuvalue
        // instead.
        HGHUEApplicationController.version = 6;
        activity.viewPager.setCurrentItem(1);
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.textView_canel);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("1", samSarah().getString("nicecishuvalue", null));
    }

    @Test
    public void backLeavesFullScreenThenGoesBackThenAsksToQuit() {
        open("1");
        click(ShadowDialog.getLatestDialog(), R.id.textView_canel);
        WebChromeClient chrome = shadowOf(page(0)).getWebChromeClient();
        FrameLayout videoView = activity.pages[0].getView().findViewById(R.id.video_view);
        boolean[] hidden = {false};
        // Simulates the page entering full-screen video, and the lambda records whether the hide
        // callback was invoked.
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The first back leaves full screen: the callback runs, the video view is gone and the
        // orientation is portrait again.
        back();
        assertTrue(hidden[0]);
        assertEquals(View.GONE, videoView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        page(0).loadUrl("http://m.tangdou.com/dance/1");
        // The second back navigates the WebView back, leaving it with no history.
        back();
        assertFalse(page(0).canGoBack());
        // The third back, with no history left, opens the quit dialog with one view in its ad
        // container.
        back();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof HGHUQuitDialog && quit.isShowing());
        assertEquals(1, ((FrameLayout) quit.findViewById(R.id.express_2_ad_container)).getChildCount());
        click(quit, R.id.textView_canel);
        assertFalse(quit.isShowing());
    }

    @Test
    public void progressRunsTheSiteScript() {
        open("0");
        shadowOf(page(0)).getWebChromeClient().onProgressChanged(page(0), 50);
        assertEquals("javascript:setInterval(hideOther1113,100);", shadowOf(page(0)).getLastLoadedUrl());
    }

    @Test
    public void bothPagesFilterAdsAndKeepListedAddresses() throws Exception {
        open("0");
        byte[] blank;
        try (InputStream in = activity.getAssets().open(AdFilterTool.blankImage)) {
            blank = in.readAllBytes();
        }
        for (int position = 0; position < 2; position++) {
            WebViewClient client = shadowOf(page(position)).getWebViewClient();
            // A URL taken as an ad image is answered with the blank PNG from assets.
            WebResourceResponse image = client.shouldInterceptRequest(page(position), "http://img.example/AdImg/1.png");
            assertEquals("image/png", image.getMimeType());
            assertArrayEquals(blank, image.getData().readAllBytes());
            // An ad host is answered with an empty response, a non-null object whose data is null.
            // Other requests return null and load normally.
            WebResourceResponse ad = client.shouldInterceptRequest(page(position), "https://pos.baidu.com/s?x=1");
            assertNotNull(ad);
            assertNull(ad.getData());
            assertNull(client.shouldInterceptRequest(page(position), "http://m.tangdou.com/app.js"));

            // true means the client consumed the URL, and false lets the WebView load it itself.
            assertTrue(client.shouldOverrideUrlLoading(page(position), "https://jcyjzx.com/wwxx/1207ywsb.html"));
            assertTrue(client.shouldOverrideUrlLoading(page(position), "alipays://platformapi/startapp"));
            assertFalse(client.shouldOverrideUrlLoading(page(position), "https://m.tangdou.com/dance/2"));
            // A custom scheme is handed to the system as an ACTION_VIEW intent carrying the same
            // URL.
            assertTrue(client.shouldOverrideUrlLoading(page(position), "tangdou://video/2"));
            Intent handedOn = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, handedOn.getAction());
            assertEquals("tangdou://video/2", handedOn.getDataString());
        }
    }
}
