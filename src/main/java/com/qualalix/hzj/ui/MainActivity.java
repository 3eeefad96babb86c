/*
 * Hosts the app's three main pages in a ViewPager linked to a custom bottom tab bar, and starts a
 * province fetch on creation. Tabs are built in the same order as the pager's pages, and
 * setupWithViewPager pairs them by index, so tab 0 shows HomeFragment, tab 1 MessageFragment and
 * tab 2 ProfileFragment.
 */
package com.qualalix.hzj.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.ColorUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityMainBinding;
import com.qualalix.hzj.util.RegionUtils;
import com.qualalix.hzj.widget.tablayout.SpecialTab;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse();
        initTabs();

        // Province data is requested once per activity creation, after the tabs exist.
        RegionUtils.fetchProvinces();
    }

    private void initTabs() {
        // Tab order here must match the positions in MainViewPageAdapter.getItem; adding a tab
        // means adding a page at the same index and raising getCount.
        NavigationController navigationController = mViewBinding.tab.custom()
                .addItem(newItem(R.drawable.home_home_unselected, R.drawable.home_home_selected, "首页"))
                .addItem(newItem(R.drawable.home_message_unselected, R.drawable.home_message_selected, "消息"))
                .addItem(newItem(R.drawable.home_me_unselected, R.drawable.home_me_selected, "我的"))
                .build();

        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {

            }

            @Override
            public void onRepeat(int index) {

            }
        });
        // The adapter's count of 3 gives an offscreen limit of 2, so from any page the other two
        // stay within the limit.
        MainViewPageAdapter viewPageAdapter = new MainViewPageAdapter(getSupportFragmentManager());
        mViewBinding.viewPager.setAdapter(viewPageAdapter);
        //保留所有页面，不被回收
        mViewBinding.viewPager.setOffscreenPageLimit(viewPageAdapter.getCount() - 1);
        navigationController.setupWithViewPager(mViewBinding.viewPager);
    }

    @Nullable
    @Override
    public String getActionBarTitle() {
        return null;
    }

    /**
     * Builds one tab that switches between its unselected and selected icon and shows its label in
     * the primary dark color, or in yellow while checked.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(ColorUtils.getColor(R.color.textColorPrimaryDark));
        mainTab.setTextCheckedColor(ColorUtils.getColor(R.color.yellow));
        return mainTab;
    }

    public static class MainViewPageAdapter extends FragmentPagerAdapter {

        public MainViewPageAdapter(@NonNull FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED,
            // while kept offscreen pages stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 get an empty Fragment; with getCount fixed at 3 the pager
            // does not ask for them.
            switch (position) {
                case 0:
                    return HomeFragment.newInstance();
                case 1:
                    return MessageFragment.newInstance();
                case 2:
                    return ProfileFragment.newInstance();
                default:
                    return new Fragment();
            }
        }
    }
}
