package shouji.mgushi.qingshaonian;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import shouji.mgushi.HGHUVaTabActivity;
import shouji.mgushi.R;

/**
 * Youth mode: the main screen's tab strip and pager with the one youth page.
 */
public class QingsnTabActivity extends HGHUVaTabActivity {

    @Override
    protected Fragment[] createPages() {
        return new Fragment[]{new BWHKRQTJFragment()};
    }

    @Override
    protected int titlesId() {
        return R.array.youth_titles;
    }

    @Override
    protected boolean pageKeyDown(Fragment page, int keyCode, KeyEvent event) {
        return ((BWHKRQTJFragment) page).onKeyDown(keyCode, event);
    }
}
