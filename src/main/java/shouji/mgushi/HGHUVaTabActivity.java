/*
 * Hosts a row of text tabs over a ViewPager, with one tab per page from createPages and one title
 * per page from titlesId, so subclasses can swap both. Tabs and pager stay in step both ways: a
 * tab click sets the pager's item, and each page change reselects the matching tab. The adapter
 * hands out the fragments in pages, so pages[viewPager.getCurrentItem()] is the page on screen,
 * and onKeyDown asks that page first. A connectivity receiver lives from onCreate to onDestroy.
 */
package shouji.mgushi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import shouji.mgushi.fengzhuang.HGHUMyViewPager;
import shouji.mgushi.fengzhuang.HGHUVaNetworkChange;

/**
 * Main screen: a tab strip over a pager of WebView pages. The page being shown hears the back key.
 */
public class HGHUVaTabActivity extends FragmentActivity {
    public LinearLayout tabLayout;
    public HGHUMyViewPager viewPager;
    /**
     * Built once in onCreate. The adapter returns these same instances, so onKeyDown and tests
     * reach the live pages through this array.
     */
    protected Fragment[] pages;
    private BroadcastReceiver networkChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        pages = createPages();
        // The titles array needs at least pages.length entries, or the loop indexes past its end.
        String[] titles = getResources().getStringArray(titlesId());
        for (int i = 0; i < pages.length; i++) {
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            // Only the first tab starts selected, matching the pager's initial item 0.
            tab.setSelected(i == 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the strip evenly, so two pages give each tab half.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabLayout.getChildCount(); i++) {
                    // Selects the tab at position and clears every other one.
                    tabLayout.getChildAt(i).setSelected(i == position);
                }
            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            // The pages read their activity when they become visible, so a page is told only
            // once the pager's transaction has attached it.
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                if (((Fragment) object).isAdded()) {
                    super.setPrimaryItem(container, position, object);
                }
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // By now super.finishUpdate has committed the pending transaction, so a page that
                // the guard above skipped is attached and gets its primary-item call here.
                Fragment shown = pages[viewPager.getCurrentItem()];
                if (shown.isAdded()) {
                    super.setPrimaryItem(container, viewPager.getCurrentItem(), shown);
                }
            }
        });
        // HGHUVaNetworkChange needs this activity as its context, which not every host passes on.
        networkChange = new BroadcastReceiver() {
            private final HGHUVaNetworkChange prompt = new HGHUVaNetworkChange();

            @Override
            public void onReceive(Context context, Intent intent) {
                prompt.onReceive(HGHUVaTabActivity.this, intent);
            }
        };
        // Paired with the unregister in onDestroy.
        registerReceiver(networkChange, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected Fragment[] createPages() {
        return new Fragment[]{new HGHDongmanFragment(), new HGHKRQTJFragment()};
    }

    protected int titlesId() {
        return R.array.tab_titles;
    }

    /**
     * Any page that is not an HGHDongmanFragment is cast to HGHKRQTJFragment, so a subclass with
     * other pages must override this.
     */
    protected boolean pageKeyDown(Fragment page, int keyCode, KeyEvent event) {
        if (page instanceof HGHDongmanFragment) {
            return ((HGHDongmanFragment) page).onKeyDown(keyCode, event);
        }
        return ((HGHKRQTJFragment) page).onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the shown page does not consume the key, the activity's default key handling runs.
        return pageKeyDown(pages[viewPager.getCurrentItem()], keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChange);
        super.onDestroy();
    }
}
