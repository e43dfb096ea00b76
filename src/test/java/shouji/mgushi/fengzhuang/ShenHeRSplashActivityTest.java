/*
 * Checks the consent flow of the splash screens. Agreeing in the dialog shown by
 * HGHCsjSplashActivity starts HGHUVaTabActivity and finishes the splash. The agreement is then
 * remembered, so a later ShenHeRSplashActivity shows no dialog and goes straight on. Disagreeing
 * finishes the splash without starting anything. The consent text carries two link spans, and each
 * one opens the page for its own text.
 */
package shouji.mgushi.fengzhuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shouji.mgushi.HGHCsjSplashActivity;
import shouji.mgushi.HGHUVaTabActivity;
import shouji.mgushi.R;

/**
 * Jobs 2 and 3: the splash screens, the consent dialog and its two links.
 */
@RunWith(RobolectricTestRunner.class)
public class ShenHeRSplashActivityTest {

    @Test
    public void agreeingOpensTheMainScreenAndIsAskedOnce() {
        Activity splash = Robolectric.buildActivity(HGHCsjSplashActivity.class).setup().get();
        // The consent dialog is shown during setup(), so it is already the latest dialog at this
        // point.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.privacy_agree).performClick();
        assertEquals(HGHUVaTabActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity again = Robolectric.buildActivity(ShenHeRSplashActivity.class).setup().get();
        // The count still includes the first splash's dialog, so a total of one proves the second
        // splash showed none because the earlier agreement carried over.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(HGHUVaTabActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeingClosesTheSplash() {
        Activity splash = Robolectric.buildActivity(ShenHeRSplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachLinkOpensItsText() {
        Activity splash = Robolectric.buildActivity(ShenHeRSplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_text);
        Spanned consent = (Spanned) text.getText();
        URLSpan[] links = consent.getSpans(0, consent.length(), URLSpan.class);
        assertEquals(2, links.length);
        for (URLSpan link : links) {
            String title = consent.subSequence(consent.getSpanStart(link), consent.getSpanEnd(link)).toString();
            // The span's covered text picks the expected screen: the title 《用户协议》 maps to
            // HGHUXieyiActivity and any other title to HGHUVaYinshiActivity. HGHUXieyiActivity
            // must extend HGHUVaYinshiActivity for the typed variable to compile.
            boolean agreement = title.equals("《用户协议》");
            Class<? extends HGHUVaYinshiActivity> screen = agreement ? HGHUXieyiActivity.class : HGHUVaYinshiActivity.class;
            link.onClick(text);
            Intent opened = shadowOf(splash).getNextStartedActivity();
            assertEquals(screen.getName(), opened.getComponent().getClassName());
            // The page is built from the intent the link started, so whatever the link put into
            // that intent decides which string the page shows.
            Activity page = Robolectric.buildActivity(screen, opened).setup().get();
            assertEquals(page.getString(agreement ? R.string.user_agreement : R.string.privacy_policy),
                    ((TextView) page.findViewById(R.id.page_text)).getText().toString());
        }
    }
}
