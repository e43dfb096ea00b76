/*
 * Clickable text span drawn in blue without an underline; a click opens HGHUVaYinshiActivity,
 * using the context taken from the helper dialog. helper must be assigned before the span is
 * clicked.
 */
package shouji.mgushi.fengzhuang;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import core.app.common.PrivacyAgreementDialog;

public class PrivacyPolicySpan extends URLSpan {
    public PrivacyAgreementDialog helper;

    protected PrivacyPolicySpan() {
        // The URL is null, and onClick does not call super, so no URL is ever opened.
        super((String) null);
    }
    @Override
    public void onClick(View v) {
        // The same helper-derived context both builds the intent and starts the activity.
        Intent intent = new Intent(PrivacyAgreementDialog.contextOf(helper),HGHUVaYinshiActivity.class);
        PrivacyAgreementDialog.contextOf(helper).startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
    }
}
