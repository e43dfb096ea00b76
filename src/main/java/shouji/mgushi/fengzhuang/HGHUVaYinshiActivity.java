/*
 * Shows one string resource as a page of text. textId picks the string, and subclasses override it
 * to reuse this layout.
 */
package shouji.mgushi.fengzhuang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import shouji.mgushi.R;

/**
 * Shows the privacy policy.
 */
public class HGHUVaYinshiActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_page);
        ((TextView) findViewById(R.id.page_text)).setText(textId());
    }

    /**
     * Read once, during onCreate.
     */
    protected int textId() {
        return R.string.privacy_policy;
    }
}
