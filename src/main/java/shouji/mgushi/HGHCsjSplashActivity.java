package shouji.mgushi;

import android.os.Bundle;

import chuanshanjia.CsjConstants;
import shouji.mgushi.fengzhuang.ShenHeRSplashActivity;

/**
 * The splash screen of the ad build: it initialises the ad SDK, then asks for consent like
 * ShenHeRSplashActivity.
 */
public class HGHCsjSplashActivity extends ShenHeRSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new CsjConstants(this, null).initTTSDKConfig();
        super.onCreate(savedInstanceState);
    }
}
