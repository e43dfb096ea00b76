package shouji.mgushi.fengzhuang;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import core.app.common.PrivacyAgreementDialog;
import shouji.mgushi.HGHUVaTabActivity;
import shouji.mgushi.R;

/**
 * Splash screen. Until the user has agreed once it asks for consent to the user agreement and the
 * privacy policy; agreeing opens the main screen, disagreeing closes the splash.
 */
public class ShenHeRSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final SharedPreferences share = getSharedPreferences("SamSarah", MODE_PRIVATE);
        if ("1".equals(share.getString("privacyAgreed", "0"))) {
            openMain();
            return;
        }
        new PrivacyAgreementDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    share.edit().putString("privacyAgreed", "1").commit();
                    openMain();
                } else {
                    finish();
                }
            }
        }).show();
    }

    private void openMain() {
        startActivity(new Intent(this, HGHUVaTabActivity.class));
        finish();
    }
}
