/*
 * Wires only the help text of the fund loan input screen; a tap opens the loan calculation help
 * page in WebActivity. newInstance attaches an empty Bundle, and the fragment reads no arguments
 * from it.
 */
package com.qualalix.hzj.ui.loan.calc.input;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.base.BaseFragment;
import com.qualalix.hzj.databinding.FragmentFundBinding;
import com.qualalix.hzj.ui.common.WebActivity;

public class FundFragment extends BaseFragment<FragmentFundBinding> {

    public FundFragment() {
    }

    public static FundFragment newInstance() {
        Bundle args = new Bundle();
        FundFragment fragment = new FundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(ApiEnum.LOAN_CALC_HELP_URL.getUrl());
            }
        });
    }
}
