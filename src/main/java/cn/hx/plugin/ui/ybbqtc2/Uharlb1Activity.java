/*
 * Activity that only inflates one fixed layout resource when created and has no state or behaviour
 * of its own.
 */
package cn.hx.plugin.ui.ybbqtc2;

import android.app.Activity;
import android.os.Bundle;

import shouji.mgushi.R;

public class Uharlb1Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junk_cn_hx_plugin_ui_ybbqtc2_activity_uharlb1);
    }
}
