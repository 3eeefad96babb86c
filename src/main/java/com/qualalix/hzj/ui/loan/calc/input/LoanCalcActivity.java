package com.qualalix.hzj.ui.loan.calc.input;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityLoanCalcBinding;

import java.util.ArrayList;

/**
 * 房贷计算器: the tabs 商业贷款 / 公积金贷款 / 组合贷款 over their input pages.
 */
public class LoanCalcActivity extends BaseActivity<ActivityLoanCalcBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs(mViewBinding, getSupportFragmentManager(),
                new String[]{"商业贷款", "公积金贷款", "组合贷款"},
                BusinessFragment.newInstance(), FundFragment.newInstance(), CompositeFragment.newInstance());
    }

    @Override
    public String getActionBarTitle() {
        return "房贷计算器";
    }

    /**
     * Pairs tab i with page i: a tap on a tab shows its page (the pager itself can't be swiped).
     * The repayment screen has the same tab bar and pager.
     */
    public static void setupTabs(ActivityLoanCalcBinding binding, FragmentManager fm, String[] titles,
                                 Fragment... pages) {
        binding.viewPager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }
        });
        // Keeps every page, so an input is not lost when switching tabs.
        binding.viewPager.setOffscreenPageLimit(pages.length - 1);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        // The tabs have titles only.
        binding.tabLayout.setIconVisible(false);
        binding.tabLayout.setTabData(tabs);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
