/*
 * Builds a consent dialog that cannot be cancelled. Each document title in its text becomes a
 * clickable span, and the agree and disagree clicks go to a listener supplied by the caller. The
 * constructor does all the setup and the dialog never dismisses itself. The listener decides what
 * happens next: ShenHeRSplashActivity dismisses the dialog and then opens the main screen or
 * finishes.
 */
package core.app.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import shouji.mgushi.R;
import shouji.mgushi.fengzhuang.PrivacyPolicySpan;
import shouji.mgushi.fengzhuang.UserAgreementSpan;

/**
 * Asks for consent to the user agreement and the privacy policy, both linked in its text. The
 * agree and disagree buttons tell the listener with BUTTON_POSITIVE and BUTTON_NEGATIVE.
 */
public class PrivacyAgreementDialog extends Dialog {

    public PrivacyAgreementDialog(Context context, final DialogInterface.OnClickListener listener) {
        super(context);
        setContentView(R.layout.privacy_dialog);
        // The back key and touches outside cannot close it, so only the two buttons end the
        // dialog.
        setCancelable(false);
        String text = context.getString(R.string.privacy_consent);
        SpannableString style = new SpannableString(text);
        UserAgreementSpan agreement = new UserAgreementSpan() { };
        // Each span gets this dialog as helper, and contextOf below turns a helper back into its
        // Context.
        agreement.helper = this;
        link(style, text, "《用户协议》", agreement);
        PrivacyPolicySpan policy = new PrivacyPolicySpan() { };
        policy.helper = this;
        link(style, text, "《隐私政策》", policy);
        TextView textView = findViewById(R.id.privacy_text);
        textView.setText(style);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PrivacyAgreementDialog.this, BUTTON_POSITIVE);
            }
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(PrivacyAgreementDialog.this, BUTTON_NEGATIVE);
            }
        });
    }

    /**
     * Marks only the first occurrence of title, so each title has to appear in the consent string.
     */
    private static void link(SpannableString style, String text, String title, URLSpan span) {
        int start = text.indexOf(title);
        style.setSpan(span, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static Context contextOf(PrivacyAgreementDialog helper) {
        return helper.getContext();
    }
}
