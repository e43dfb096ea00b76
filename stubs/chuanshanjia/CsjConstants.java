// Stand-in for the CSJ (Pangle) ad SDK's reward video helper, which is not rebuilt here: it shows
// no ad. A loaded reward video "finishes" at once and its reward reaches the listener on the main
// thread, after the caller has set the listener.
package chuanshanjia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import shouji.mgushi.HGHMyInterface;

public class CsjConstants {
    private HGHMyInterface listener;

    public CsjConstants(Activity activity, Object unused) {
    }

    public void initTTSDKConfig() {
    }

    public void loadRewardVideoAd(String codeId, int orientation) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewarded();
                }
            }
        });
    }

    public void setRewardListener(HGHMyInterface listener) {
        this.listener = listener;
    }
}
