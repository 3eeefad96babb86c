/*
 * Shows the loan quota estimate passed in from the calculation screen and lets the user go on to a
 * credit application or close. The result and product id come from intent extras; without a valid
 * result the next button gets no listener, while cancel always closes the screen.
 */
package com.qualalix.hzj.ui.loan;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ActivityUtils;
import com.qualalix.hzj.base.BaseActivity;
import com.qualalix.hzj.databinding.ActivityLoanQuotaCalcResultBinding;
import com.qualalix.hzj.model.LoanQuotaCalcResult;

import java.io.Serializable;

public class LoanQuotaCalcResultActivity extends BaseActivity<ActivityLoanQuotaCalcResultBinding> {
    private LoanQuotaCalcResult mLoanQuotaCalResult;
    private String mProductId;
    @Override
    protected void initExtra(Intent data) {
        super.initExtra(data);
        Serializable serializable = data.getSerializableExtra("SERIALIZABLE");
        // The instanceof check covers a missing or mismatched extra, leaving the result null.
        if (serializable instanceof LoanQuotaCalcResult) {
            mLoanQuotaCalResult = (LoanQuotaCalcResult) serializable;
        }
        mProductId = data.getStringExtra("STRING");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLoanQuotaCalResult != null) {
            setupData(mLoanQuotaCalResult);
            mViewBinding.btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the quota id as "STRING" and the product id as "STRING2" to the
                    // application screen, then finishes so that back does not return here.
                    String quotaId = mLoanQuotaCalResult.getQuota_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("STRING", quotaId);
                    bundle.putString("STRING2", mProductId);
                    ActivityUtils.startActivity(bundle, ApplyCreditActivity.class);
                    finish();
                }
            });
        }
        mViewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getActionBarTitle() {
        return "测算结果";
    }

    private void setupData(LoanQuotaCalcResult result) {
        // Values are concatenated as strings with unit suffixes; for example, a quota of 20 shows
        // as "20万" and 36 periods as "36月".
        mViewBinding.tvQuota.setText(result.getLoan_quota() + "万");
        mViewBinding.tvLoanTerm.setText(result.getPeriods() + "月");
        Spanny spanny = new Spanny();
        spanny.append("每月需还款 ");
        // Only the monthly amount is bold within the sentence, e.g. "每月需还款 1234 元，提前结清免收后期费用".
        spanny.append(result.getMonthly_re_pay(), new StyleSpan(Typeface.BOLD));
        spanny.append(" 元，提前结清免收后期费用");
        mViewBinding.tvPay.setText(spanny);
    }
}
