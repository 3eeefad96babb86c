// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry here serves.
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Keeps which item is checked. A tap on another item checks it, unchecks the old one, moves the
 * pager and tells the listeners onSelected; a tap on the checked one tells them onRepeat. A page
 * change checks its item.
 */
public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private ViewPager mViewPager;
    private int mSelected;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> onTap(index));
            items.get(i).setChecked(false);
        }
        if (!items.isEmpty()) items.get(0).setChecked(true);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.setCurrentItem(mSelected, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelected && position < mItems.size()) select(position);
            }
        });
    }

    private void onTap(int index) {
        if (index == mSelected) {
            for (OnTabItemSelectedListener l : mListeners) l.onRepeat(index);
        } else {
            select(index);
        }
    }

    private void select(int index) {
        int old = mSelected;
        mSelected = index;
        mItems.get(old).setChecked(false);
        mItems.get(index).setChecked(true);
        if (mViewPager != null) mViewPager.setCurrentItem(index, false);
        for (OnTabItemSelectedListener l : mListeners) l.onSelected(index, old);
    }
}
