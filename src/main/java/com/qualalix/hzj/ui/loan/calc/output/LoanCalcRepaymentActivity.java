package com.qualalix.hzj.ui.loan.calc.output;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.qualalix.hzj.api.body.LoanCalcBody;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityLoanCalcBinding;
import com.qualalix.hzj.ui.loan.calc.input.LoanCalcActivity;
import com.qualalix.hzj.util.BundleUtils;
import com.qualalix.hzj.vm.LoanCalcResultVM;

/**
 * The repayment plans of the body BusinessFragment sends: tabs 等额本息 / 等额本金. Both pages
 * read the results from this activity's LoanCalcResultVM.
 */
public class LoanCalcRepaymentActivity extends BaseActivity<ActivityLoanCalcBinding> {
    private LoanCalcBody mBody;

    @Override
    protected void initExtra(Intent intent) {
        super.initExtra(intent);
        Object o = intent.getSerializableExtra(BundleUtils.SERIALIZABLE2);
        if (o instanceof LoanCalcBody) mBody = (LoanCalcBody) o;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoanCalcActivity.setupTabs(mViewBinding, getSupportFragmentManager(),
                new String[]{"等额本息", "等额本金"},
                EqualInterestFragment.newInstance(), EqualPrincipleFragment.newInstance());

        LoanCalcResultVM vm = new ViewModelProvider(this).get(LoanCalcResultVM.class);
        observeApiState(vm);
        if (mBody != null) {
            // The view model writes repay_mode into the body it is given, so each load has its own.
            vm.loadEqualInterest(mBody.clone());
            vm.loadEqualPrinciple(mBody.clone());
        }
    }

    @Override
    public String getActionBarTitle() {
        return "还款计划";
    }
}
