// Stand-in for the CSJ (Pangle) ad SDK's native express ad, which is not rebuilt here: loading an
// ad puts a plain placeholder view with the word "广告" into the container.
package ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import shouji.mgushi.R;

public class NativeExpressAdHelper {
    private final FrameLayout container;

    public NativeExpressAdHelper(Activity activity, FrameLayout container) {
        this.container = container;
    }

    public void prepare() {
        container.removeAllViews();
    }

    public void loadAd(String codeId) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText(R.string.ad);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundResource(R.color.ad);
        placeholder.setMinHeight(120);
        container.addView(placeholder);
    }
}
