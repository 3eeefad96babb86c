/*
 * Shows the equal-installment repayment result. On view creation it sets up a RecyclerView with a
 * RepaymentAdapter and an inflated summary header, then observes the equal-interest result in the
 * activity-scoped LoanCalcResultVM. Each non-null result fills the header's text views and gives
 * the adapter the monthly plan with a header row in front. initRecyclerView runs before the
 * observer is registered because setupData writes into views that initHeader looks up.
 */
package com.qualalix.hzj.ui.loan.calc.output;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.CollectionUtils;
import com.qualalix.hzj.R;
import com.qualalix.hzj.adapter.RepaymentAdapter;
import com.qualalix.hzj.base.BaseFragment;
import com.qualalix.hzj.databinding.FragmentEqualPrincipleBinding;
import com.qualalix.hzj.model.Repayment;
import com.qualalix.hzj.model.RepaymentItem;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.vm.LoanCalcResultVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 等额本息
 */
public class EqualInterestFragment extends BaseFragment<FragmentEqualPrincipleBinding> {
    /**
     * Created in initRecyclerView. It carries the summary header view as well as the monthly rows.
     */
    private RepaymentAdapter mAdapter;

    /**
     * These views live inside the inflated header and stay null until initHeader runs.
     */
    private TextView tv_repayment;
    private TextView tv_total_loan;
    private TextView tv_total_interest;
    private TextView tv_loan_term;
    private TextView tv_desc;


    public EqualInterestFragment() {
    }

    /**
     * 创建对象
     *
     * @return 对象
     */
    public static EqualInterestFragment newInstance() {

        // The bundle is empty because the result comes from the shared view model, not from
        // arguments.
        Bundle bundle = new Bundle();

        EqualInterestFragment fragment = new EqualInterestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();

        // Scoping the provider to the activity gives this fragment the same LoanCalcResultVM
        // instance as the activity, so it sees the result computed there.
        LoanCalcResultVM vm = new ViewModelProvider(getBaseActivity()).get(LoanCalcResultVM.class);
        // The view lifecycle owner drops the observer when the view is destroyed, so no update
        // reaches header views from an old view.
        vm.getEqualInterest().observe(getViewLifecycleOwner(), new Observer<Repayment>() {
            @Override
            public void onChanged(Repayment repayment) {
                MyLogUtil.warn("EqualInterestFragment onChanged....");
                // A null result is ignored, and whatever was shown before stays.
                if (repayment != null) {
                    setupData(repayment);
                }
            }
        });
        MyLogUtil.warn("EqualInterestFragment observe....");
    }

    private void initRecyclerView() {
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new RepaymentAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);

        initHeader();
    }


    private void initHeader() {
        // Passing false attaches no parent here but still uses the RecyclerView for layout params.
        // The adapter adds the view as its header.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_equal_interest, mViewBinding.recyclerView, false);
        mAdapter.setHeaderView(header);

        tv_repayment = header.findViewById(R.id.tv_repayment);
        tv_total_loan = header.findViewById(R.id.tv_total_loan);
        tv_total_interest = header.findViewById(R.id.tv_total_interest);
        tv_loan_term = header.findViewById(R.id.tv_loan_term);
        tv_desc = header.findViewById(R.id.tv_desc);

        // The text does not depend on the result, so it is set once here rather than in setupData.
        Spanny desc = new Spanny();
        desc.append("每月还款金额不变", new StyleSpan(Typeface.BOLD));
        desc.append("，其中还款的本金逐月递增，利息逐月递减。计算结果仅供参考。");
        tv_desc.setText(desc);
    }

    private void setupData(Repayment repaymentResult) {
        tv_repayment.setText(repaymentResult.getMonthly_pay());
        // Values are shown as given plus a unit suffix. For example, a loan amount of 100 shows
        // "100万" and 30 periods shows "30年".
        tv_total_loan.setText(repaymentResult.getLoan_amount() + "万");
        tv_total_interest.setText(repaymentResult.getTotal_interest() + "万");
        tv_loan_term.setText(repaymentResult.getPeriods() + "年");

        // Copying lets the header row be inserted without changing the Repayment's own list.
        List<RepaymentItem> monthPays = new ArrayList<>(repaymentResult.getRepayment_monthly_plan());
        // The header row is added only when there are rows, so an empty plan shows an empty list
        // rather than a lone header.
        if (CollectionUtils.isNotEmpty(monthPays)) {
            RepaymentItem header = RepaymentItem.newHeader();
            monthPays.add(0, header);
        }
        // This replaces the adapter's whole data set with the new list.
        mAdapter.setNewInstance(monthPays);
    }

}
