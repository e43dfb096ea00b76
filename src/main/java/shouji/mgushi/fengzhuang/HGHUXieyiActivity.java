/*
 * Reuses the text page to show the user agreement string.
 */
package shouji.mgushi.fengzhuang;

import shouji.mgushi.R;

/**
 * Shows the user agreement.
 */
public class HGHUXieyiActivity extends HGHUVaYinshiActivity {

    @Override
    protected int textId() {
        return R.string.user_agreement;
    }
}
