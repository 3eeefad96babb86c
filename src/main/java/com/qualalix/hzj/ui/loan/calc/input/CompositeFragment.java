/*
 * Shows the combined-loan input screen. Its only wired behaviour is the help text, which opens the
 * loan calculation help page in WebActivity. newInstance attaches an empty argument Bundle.
 */
package com.qualalix.hzj.ui.loan.calc.input;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.base.BaseFragment;
import com.qualalix.hzj.databinding.FragmentCompositeBinding;
import com.qualalix.hzj.ui.common.WebActivity;

/**
 * 商业贷款+公积金贷款的组合计算Fragment
 */
public class CompositeFragment extends BaseFragment<FragmentCompositeBinding> {

    public CompositeFragment() {
    }

    public static CompositeFragment newInstance() {
        Bundle args = new Bundle();
        CompositeFragment fragment = new CompositeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same help address as the business and fund input screens.
        mViewBinding.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(ApiEnum.LOAN_CALC_HELP_URL.getUrl());
            }
        });
    }
}
