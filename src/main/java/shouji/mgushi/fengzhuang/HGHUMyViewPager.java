/*
 * ViewPager that reports every child as scrollable for any drag, so it never intercepts a
 * horizontal swipe that a nested view could take, and paging happens only when no child handles
 * the gesture.
 */
package shouji.mgushi.fengzhuang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HGHUMyViewPager extends ViewPager {
    public HGHUMyViewPager(Context context) {
        super(context);
    }

    public HGHUMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 始终认为子view可以滚动，使滑动事件优先交给嵌套的子view处理
     */
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return true;
    }
}
