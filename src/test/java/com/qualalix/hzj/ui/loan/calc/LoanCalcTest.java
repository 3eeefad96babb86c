/*
 * Robolectric tests of the loan calculator, opened from product 1012's detail as a mortgage_loan
 * through 房贷计算. They drive the 商业贷款 form in its two modes, by house price and by loan amount. They
 * check that 下一步 waits for year, rate way and rate, what the request body holds, and that
 * switching modes clears the figures. The server's repayment plans are checked against the annuity
 * and equal-principal formulas, and each tab's help is checked to open the calculator help page.
 * Fragments are found by class in the fragment manager, the business form is read through its view
 * binding, and pickers are driven inside the latest dialog.
 */
package com.qualalix.hzj.ui.loan.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.api.ApiEnum;
import com.qualalix.hzj.api.body.LoanCalcBody;
import com.qualalix.hzj.databinding.FragmentBusinessBinding;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.RepaymentItem;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.ui.loan.LoanDetailActivity;
import com.qualalix.hzj.ui.loan.calc.input.BusinessFragment;
import com.qualalix.hzj.ui.loan.calc.input.CompositeFragment;
import com.qualalix.hzj.ui.loan.calc.input.FundFragment;
import com.qualalix.hzj.ui.loan.calc.input.LoanCalcActivity;
import com.qualalix.hzj.ui.loan.calc.output.EqualInterestFragment;
import com.qualalix.hzj.ui.loan.calc.output.EqualPrincipleFragment;
import com.qualalix.hzj.ui.loan.calc.output.LoanCalcRepaymentActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The loan calculator, opened from a mortgage product's 房贷计算: the 商业贷款 form by house price
 * or by loan amount, the repayment plans, and the help of each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanCalcTest {

    @Before
    public void setUp() {
        // Every test starts the stub server afresh.
        TestServer.start();
    }

    @Test
    public void byHousePriceTheRatioLinksPriceAndAmountAndNextWaitsForYearWayAndRate() {
        FragmentBusinessBinding b = business(openCalc());
        b.btnHousePrice.performClick();
        TestServer.idle();
        assertEquals(View.VISIBLE, b.layoutHousePrice.getVisibility());
        // The house price mode starts with a loan ratio of 6.5 (成).
        assertEquals("6.5", b.etLoanRatio.getText().toString());
        type(b.etHousePrice, "200");
        // Price 200 at ratio 6.5 gives amount 200 × 0.65 = 130.00.
        assertEquals("130.00", b.etLoanAmount.getText().toString());
        type(b.etLoanAmount, "100");
        // Editing the amount works backwards: 100 / 0.65 = 153.846…, shown as 153.85.
        assertEquals("153.85", b.etHousePrice.getText().toString());

        pick(b.layoutLoanYear, 19);                       // 20年
        pick(b.layoutRateWay, 0);                         // 按LPR
        assertEquals("20年", b.tvLoanYear.getText().toString());
        // Year and rate way are set but the rate is not, so 下一步 stays disabled.
        assertFalse(b.btnNext.isEnabled());
        // The server's LPR list for over five years: 3.60% stepped by basis points.
        b.layoutLoanRate.performClick();
        // Opens the rate picker only to read its labels: index 0 is LPR minus 30 basis points, and
        // index 3 is plain LPR at 3.60%.
        NumberPicker rates = numberPicker();
        assertEquals("LPR-30基点（3.30%）", rates.getDisplayedValues()[0]);
        assertEquals("LPR（3.60%）", rates.getDisplayedValues()[3]);
        // Dismissed so that pick opens a fresh picker and the latest dialog is the one it drives.
        ShadowDialog.getLatestDialog().dismiss();
        pick(b.layoutLoanRate, 3);
        assertEquals("LPR（3.60%）", b.tvLoanRate.getText().toString());
        assertTrue(b.btnNext.isEnabled());
    }

    @Test
    public void byLoanAmountNextSendsTheAmountAlone() {
        FragmentBusinessBinding b = business(openCalc());
        // The house price row is hidden by default, so the form starts in loan amount mode.
        assertEquals(View.GONE, b.layoutHousePrice.getVisibility());
        type(b.etLoanAmount, "80");
        pick(b.layoutLoanYear, 9);                        // 10年
        pick(b.layoutRateWay, 1);                         // 按固定利率
        assertFalse(b.btnNext.isEnabled());
        pick(b.layoutLoanRate, 4);                        // 基准利率（4.90%）
        assertEquals("基准利率（4.90%）", b.tvLoanRate.getText().toString());
        assertTrue(b.btnNext.isEnabled());

        b.btnNext.performClick();
        Intent next = nextStarted();
        assertEquals(LoanCalcRepaymentActivity.class.getName(), next.getComponent().getClassName());
        // The calculation is passed to the plans screen as a LoanCalcBody under "SERIALIZABLE2".
        LoanCalcBody body = (LoanCalcBody) next.getSerializableExtra("SERIALIZABLE2");
        assertEquals("80", body.getLoan_amount());
        // Index 9 of the year picker is sent as "10", and the rate keeps two decimals as "4.90".
        assertEquals("10", body.getPeriods());
        assertEquals("4.90", body.getInterest_rate());
        // In loan amount mode the body carries no total price and no ratio.
        assertNull(body.getTotal_amount());
        assertNull(body.getLoan_ratio());
    }

    @Test
    public void nextShowsTheServersPlanOfEachRepaymentMode() {
        FragmentBusinessBinding b = business(openCalc());
        b.btnHousePrice.performClick();
        type(b.etHousePrice, "200");                      // 130万 at 6.5 成
        pick(b.layoutLoanYear, 19);
        pick(b.layoutRateWay, 0);
        pick(b.layoutLoanRate, 3);                        // 3.60%
        b.btnNext.performClick();
        LoanCalcRepaymentActivity plans = Robolectric.buildActivity(LoanCalcRepaymentActivity.class, nextStarted()).setup().get();
        // Idles so the server's repayment plans have filled both pages.
        TestServer.idle();

        // Principal 1,300,000, monthly rate 3.6% / 12 = 0.003, and 240 months.
        double p = 1300000, r = 3.6 / 100 / 12;
        int n = 240;
        // The equal instalment (annuity) formula, giving the fixed monthly payment.
        double m = p * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
        View interest = planPage(plans, EqualInterestFragment.class);
        assertEquals(f2(m), text(interest, R.id.tv_repayment));
        assertEquals("130.00万", text(interest, R.id.tv_total_loan));
        // Total interest is all payments minus the principal, shown in 万 with two decimals.
        assertEquals(f2((m * n - p) / 10000) + "万", text(interest, R.id.tv_total_interest));
        assertEquals("20年", text(interest, R.id.tv_loan_term));
        List<RepaymentItem> rows = rows(interest);
        assertEquals(n + 1, rows.size());                 // the column header row, then each month
        // In the first month the interest is p × r = 3900.00 and the principal is the rest of the
        // instalment.
        assertEquals(f2(m - p * r), rows.get(1).getMonthly_principal());
        assertEquals(f2(p * r), rows.get(1).getMonthly_interest());

        View principle = planPage(plans, EqualPrincipleFragment.class);
        // Equal principal: the first month pays 1,300,000 / 240 ≈ 5416.67 of principal plus
        // 3900.00 of interest, 9316.67 in all.
        assertEquals(f2(p / n + p * r), text(principle, R.id.tv_repayment));
        // Total interest over the plan is (n + 1) × p × r / 2 = 241 × 3900 / 2 = 469,950, shown in
        // 万.
        assertEquals(f2((n + 1) * p * r / 2 / 10000) + "万", text(principle, R.id.tv_total_interest));
        // Each month's payment falls by one month's principal times the rate, 5416.67 × 0.003 ≈
        // 16.25.
        assertTrue(text(principle, R.id.tv_desc).startsWith("每月还款金额递减" + f2(p / n * r) + "元"));
        // After the first month 1,300,000 − 5416.67 ≈ 1,294,583.33 of principal remains.
        assertEquals(f2(p - p / n), rows(principle).get(1).getRemain_principal());
    }

    @Test
    public void helpOfEachTabOpensTheCalculatorHelpPage() {
        LoanCalcActivity calc = openCalc();
        Fragment[] tabs = {page(calc, BusinessFragment.class), page(calc, FundFragment.class), page(calc, CompositeFragment.class)};
        // The tab views are the children of the tab layout's first child, in the same order as the
        // fragments in tabs.
        ViewGroup tabViews = (ViewGroup) ((ViewGroup) calc.findViewById(R.id.tab_layout)).getChildAt(0);
        for (int i = 0; i < tabs.length; i++) {
            tabViews.getChildAt(i).performClick();
            TestServer.idle();
            // The clicked tab's fragment must be resumed before its help is tapped.
            assertTrue(tabs[i].isResumed());
            tabs[i].requireView().findViewById(R.id.tv_help).performClick();
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            // The WebView of the help page must have loaded the calculator help URL.
            assertEquals(ApiEnum.LOAN_CALC_HELP_URL.getUrl(), shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void switchingTheModeClearsTheFiguresSoNextWaitsAgain() {
        FragmentBusinessBinding b = business(openCalc());
        type(b.etLoanAmount, "80");
        pick(b.layoutLoanYear, 9);
        pick(b.layoutRateWay, 0);
        pick(b.layoutLoanRate, 0);
        assertTrue(b.btnNext.isEnabled());

        b.btnHousePrice.performClick();
        TestServer.idle();
        // Switching to house price mode empties the amount, year and rate, restores the 6.5 ratio
        // and disables 下一步 again.
        assertEquals("", b.etLoanAmount.getText().toString());
        assertEquals("", b.tvLoanYear.getText().toString());
        assertEquals("", b.tvLoanRate.getText().toString());
        assertEquals("6.5", b.etLoanRatio.getText().toString());
        assertFalse(b.btnNext.isEnabled());
    }

    /** A mortgage product's detail, whose 房贷计算 opens the calculator. */
    private static LoanCalcActivity openCalc() {
        // The detail is built straight from a LoanItem, skipping the list; the mortgage_loan type
        // code is expected to make 房贷计算 visible.
        LoanItem item = new LoanItem();
        item.setId("1012");
        item.setProduct_type_code("mortgage_loan");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("SERIALIZABLE", item);
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, open).setup().get();
        TestServer.idle();
        View calc = detail.findViewById(R.id.tv_calc_loan_payment);
        assertEquals(View.VISIBLE, calc.getVisibility());
        calc.performClick();
        Intent next = nextStarted();
        assertEquals(LoanCalcActivity.class.getName(), next.getComponent().getClassName());
        LoanCalcActivity activity = Robolectric.buildActivity(LoanCalcActivity.class, next).setup().get();
        TestServer.idle();
        return activity;
    }

    private static FragmentBusinessBinding business(LoanCalcActivity calc) {
        // Binds to the view that already exists, so assertions see the live form.
        return FragmentBusinessBinding.bind(page(calc, BusinessFragment.class).requireView());
    }

    private static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the requested class; a page that is not among the
        // manager's fragments fails with an AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static View planPage(LoanCalcRepaymentActivity activity, Class<? extends Fragment> type) {
        return page(activity, type).requireView();
    }

    /** Types into the field as the user does: the field has the focus. */
    private static void type(android.widget.EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        TestServer.idle();
    }

    /** Opens the picker of the row, turns its wheel to the index and taps 完成. */
    private static void pick(View row, int index) {
        // Unlike LoanQuotaCalcTest.pick, the window is not laid out, and the view showing 完成 is
        // clicked directly.
        row.performClick();
        numberPicker().setValue(index);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.find(dialog.getWindow().getDecorView(), "完成").performClick();
        TestServer.idle();
    }

    private static NumberPicker numberPicker() {
        // The first NumberPicker in the latest dialog, or null when none is open.
        return find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        // Depth-first over the children only; the group passed in is never itself matched.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) {
                T found = find((ViewGroup) v, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        // Unlike LoanDetailTest.nextStarted this does not idle first, so callers idle where a
        // click's work must finish.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<RepaymentItem> rows(View page) {
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<RepaymentItem, ?>) rv.getAdapter()).getData();
    }

    private static String f2(double v) {
        // Locale.ROOT keeps the decimal point a '.', so expected strings match the two-decimal
        // figures shown whatever the default locale.
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
