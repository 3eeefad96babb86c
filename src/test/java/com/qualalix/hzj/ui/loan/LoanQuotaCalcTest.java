/*
 * Robolectric tests of the decoration quota estimate started by 计算额度 on a product's detail. A
 * guest is sent to login, while a logged-in user fills the form, gets the server's quota and goes
 * on to the credit application carrying the quota id and product id. setUp fetches the provinces
 * before each test, and the form uses them through its region picker. type and pick are static so
 * ApplyCreditTest fills its form the same way.
 */
package com.qualalix.hzj.ui.loan;

import static com.qualalix.hzj.ui.loan.LoanDetailTest.detail;
import static com.qualalix.hzj.ui.loan.LoanDetailTest.nextStarted;
import static com.qualalix.hzj.ui.loan.LoanDetailTest.text;
import static com.qualalix.hzj.ui.loan.LoanFilterTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.ui.profile.LoginActivity;
import com.qualalix.hzj.util.RegionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * The decoration quota estimate, opened by 计算额度 on a product's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanQuotaCalcTest {

    @Before
    public void setUp() {
        TestServer.start();
        // The main screen fetches the provinces at the app's start.
        RegionUtils.fetchProvinces();
    }

    @Test
    public void aGuestsTapOnTheEstimateAsksForTheLogin() {
        // No login in this test, so the estimate button as a guest must lead to the login screen.
        LoanDetailActivity activity = detail("消费贷款", "consumption_loan", "1014");
        activity.findViewById(R.id.btn_cal_loan_quota).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFilledFormGetsTheServersQuotaAndLeadsToTheApplication() {
        TestServer.login("13800001301");
        LoanDetailActivity detail = detail("消费贷款", "consumption_loan", "1014");
        detail.findViewById(R.id.btn_cal_loan_quota).performClick();
        LoanQuotaCalcActivity activity = Robolectric.buildActivity(LoanQuotaCalcActivity.class, nextStarted()).setup().get();
        View v = activity.getWindow().getDecorView();
        assertEquals("装修额度测算", text(v, R.id.tv_title));

        v.findViewById(R.id.layout_region).performClick();
        TestServer.idle();
        // The region picker opens as a dialog; all of its taps go to the latest dialog's window.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 市 before any province leaves the provinces to pick.
        picker.findViewById(R.id.tv_city).performClick();
        TestServer.idle();
        tap(picker, "江苏省");
        tap(picker, "苏州市");
        tap(picker, "姑苏区");
        // The three chosen levels appear joined by " / ".
        assertEquals("江苏省 / 苏州市 / 姑苏区", text(v, R.id.tv_region));
        type(v, R.id.et_area, "100");
        type(v, R.id.et_payment, "2000");
        type(v, R.id.et_income, "12000");
        type(v, R.id.et_supply, "12");
        type(v, R.id.et_social_base, "8000");
        type(v, R.id.et_social_months, "36");
        type(v, R.id.et_daily_asset, "200000");
        type(v, R.id.et_mobile, "13800001301");
        // Index 2 of the decoration type reads 全包 and index 6 of the bank reads 苏州银行, as asserted
        // below.
        pick(v, R.id.layout_deco_type, 2);
        pick(v, R.id.layout_bank, 6);
        pick(v, R.id.layout_undergraduate, 0);
        assertEquals("全包", text(v, R.id.tv_deco_type));
        assertEquals("苏州银行", text(v, R.id.tv_bank));
        ((CheckBox) v.findViewById(R.id.checkbox_agreement)).setChecked(true);
        // Idles after ticking the agreement so the form rechecks its fields.
        TestServer.idle();
        // 营业执照 still unanswered: checkParams keeps 下一步 off.
        assertFalse(v.findViewById(R.id.btn_next).isEnabled());
        pick(v, R.id.layout_biz_licence, 1);
        // Answering the 营业执照 question is enough to enable 下一步 once everything else is filled.
        assertTrue(v.findViewById(R.id.btn_next).isEnabled());

        v.findViewById(R.id.btn_next).performClick();
        LoanQuotaCalcResultActivity result = Robolectric.buildActivity(LoanQuotaCalcResultActivity.class, nextStarted()).setup().get();
        View r = result.getWindow().getDecorView();
        // The result screen shows the server's quota of 30万 over 36 months, with the monthly
        // repayment.
        assertEquals("30万", text(r, R.id.tv_quota));
        assertEquals("36月", text(r, R.id.tv_loan_term));
        assertEquals("每月需还款 8333.33 元，提前结清免收后期费用", text(r, R.id.tv_pay));
        String quotaId;
        Store store = ApiServer.store();
        synchronized (store) {
            // The newest quota in the store is taken as the one just computed; its id must travel
            // to the application.
            quotaId = store.quotas.get(store.quotas.size() - 1).get("quota_id").getAsString();
        }

        r.findViewById(R.id.btn_next).performClick();
        Intent apply = nextStarted();
        assertEquals(ApplyCreditActivity.class.getName(), apply.getComponent().getClassName());
        // The application intent carries the quota id under "STRING" and product 1014 under
        // "STRING2", and the result screen finishes.
        assertEquals(quotaId, apply.getStringExtra("STRING"));
        assertEquals("1014", apply.getStringExtra("STRING2"));
        assertTrue(result.isFinishing());
    }

    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        TestServer.idle();
    }

    /** Opens the picker behind the row, turns its column to the index and taps 完成. */
    static void pick(View screen, int row, int index) {
        screen.findViewById(row).performClick();
        TestServer.idle();
        // The latest dialog is the picker opened by the row click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker column = findPicker(root);
        // Sets the first NumberPicker found in the dialog to the index; 完成 is then tapped through
        // LoanFilterTest.tap, which lays the dialog out first.
        column.setValue(index);
        tap(root, "完成");
    }

    private static NumberPicker findPicker(View view) {
        // Depth-first search that returns the first NumberPicker, checking the view itself before
        // its children; null when the tree has none.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker found = findPicker(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
