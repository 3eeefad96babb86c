/*
 * Shows the equal-principal repayment result. It uses the same layout and flow as the
 * equal-installment screen: a RecyclerView with a summary header, and an observer on the
 * activity-scoped LoanCalcResultVM. Here the header description depends on the result, so
 * setupData rebuilds it on each update from the monthly decrease. The other header fields and the
 * monthly plan, with a header row in front, are filled the same way.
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
 * 等本金
 */
public class EqualPrincipleFragment extends BaseFragment<FragmentEqualPrincipleBinding> {

    /**
     * Created in initRecyclerView. It holds the summary header and the monthly rows.
     */
    private RepaymentAdapter mAdapter;

    private TextView tv_repayment;
    private TextView tv_total_loan;
    private TextView tv_total_interest;
    private TextView tv_loan_term;
    /**
     * Unlike the equal-installment screen, this text is filled in setupData because it includes
     * the monthly decrease.
     */
    private TextView tv_desc;


    public EqualPrincipleFragment() {
    }

    /**
     * 创建对象
     *
     * @return 对象
     */
    public static EqualPrincipleFragment newInstance() {

        // No arguments are needed, since data arrives through the shared view model.
        Bundle bundle = new Bundle();

        EqualPrincipleFragment fragment = new EqualPrincipleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();

        // Scoping to the activity shares one LoanCalcResultVM with the activity that produced the
        // result.
        LoanCalcResultVM vm = new ViewModelProvider(getBaseActivity()).get(LoanCalcResultVM.class);
        // Bound to the view lifecycle, so updates stop once the view, and with it the header
        // views, is destroyed.
        vm.getEqualPrinciple().observe(getViewLifecycleOwner(), new Observer<Repayment>() {
            @Override
            public void onChanged(Repayment repayment) {
                MyLogUtil.warn("EqualPrincipleFragment onChanged....");
                // Null results are skipped, leaving the previous display in place.
                if (repayment!=null){
                    setupData(repayment);
                }

            }
        });

        MyLogUtil.warn("EqualPrincipleFragment observe....");
    }


    private void initRecyclerView() {
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mAdapter = new RepaymentAdapter();
        mViewBinding.recyclerView.setAdapter(mAdapter);

        initHeader();
    }


    private void initHeader() {
        // Inflated with the RecyclerView as the layout parent but not attached, because the
        // adapter adds it as its header.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_equal_principle, mViewBinding.recyclerView, false);
        mAdapter.setHeaderView(header);

        tv_repayment = header.findViewById(R.id.tv_repayment);
        tv_total_loan = header.findViewById(R.id.tv_total_loan);
        tv_total_interest = header.findViewById(R.id.tv_total_interest);
        tv_loan_term = header.findViewById(R.id.tv_loan_term);
        tv_desc = header.findViewById(R.id.tv_desc);
    }

    private void setupData(Repayment repaymentResult) {
        tv_repayment.setText(repaymentResult.getMonthly_pay());
        // Amounts get a "万" suffix and the term a "年" suffix. Values are displayed exactly as the
        // Repayment returns them.
        tv_total_loan.setText(repaymentResult.getLoan_amount() + "万");
        tv_total_interest.setText(repaymentResult.getTotal_interest() + "万");
        tv_loan_term.setText(repaymentResult.getPeriods() + "年");

        // For example, a decrease of "12.5" yields the bold text "每月还款金额递减12.5元", followed by the
        // plain explanation sentence.
        String monthly_decrease = repaymentResult.getMonthly_decrease();
        String descText = "每月还款金额递减" + monthly_decrease + "元";

        Spanny desc = new Spanny();
        desc.append(descText, new StyleSpan(Typeface.BOLD));
        desc.append("，其中每月还款的本金不变，利息逐月减少。计算结果仅供参考。");
        tv_desc.setText(desc);

        // A copy, so adding the header row leaves the Repayment's list untouched.
        List<RepaymentItem> monthPays = new ArrayList<>(repaymentResult.getRepayment_monthly_plan());
        // The header row is only prepended when the plan has entries, so an empty plan gives an
        // empty list.
        if (CollectionUtils.isNotEmpty(monthPays)) {
            RepaymentItem header = RepaymentItem.newHeader();
            monthPays.add(0, header);
        }
        // Replaces all adapter data with the new list.
        mAdapter.setNewInstance(monthPays);
    }
}
