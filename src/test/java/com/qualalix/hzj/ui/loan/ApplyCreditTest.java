/*
 * Robolectric tests that drive the credit application against the stub server that TestServer
 * starts. The first test fills the application form from a product's detail and checks the
 * submitted result. The second checks the gates for a guest and for an unverified user, and the
 * third checks that a malformed mobile gets no SMS code. The screens are reached and filled
 * through the static helpers of the sibling tests: detail, nextStarted and text from
 * LoanDetailTest, tap and toast from LoanFilterTest, and pick and type from LoanQuotaCalcTest.
 */
package com.qualalix.hzj.ui.loan;

import static com.qualalix.hzj.ui.loan.LoanDetailTest.detail;
import static com.qualalix.hzj.ui.loan.LoanDetailTest.nextStarted;
import static com.qualalix.hzj.ui.loan.LoanDetailTest.text;
import static com.qualalix.hzj.ui.loan.LoanFilterTest.tap;
import static com.qualalix.hzj.ui.loan.LoanFilterTest.toast;
import static com.qualalix.hzj.ui.loan.LoanQuotaCalcTest.pick;
import static com.qualalix.hzj.ui.loan.LoanQuotaCalcTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.AuthBody;
import com.qualalix.hzj.api.body.ProfileBody;
import com.qualalix.hzj.ui.common.ResultActivity;
import com.qualalix.hzj.ui.profile.LoginActivity;
import com.qualalix.hzj.ui.profile.ProfileActivity;
import com.qualalix.hzj.util.RegionUtils;
import com.qualalix.hzj.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * The credit application: 下一步 on a credit card instalment product, its gates and its form.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyCreditTest {

    @Before
    public void setUp() {
        TestServer.start();
        // The main screen fetches the provinces at the app's start.
        RegionUtils.fetchProvinces();
    }

    @Test
    public void aVerifiedUserAppliesWithTheSmsCodeAndSeesItSubmitted() {
        String mobile = "13800001401";
        // The profile update and identity check go to the server first, and only then is the user
        // info fetched and cached, so the cached copy already holds the gender and verified name
        // that the form is expected to prefill.
        TestServer.login(mobile);
        ProfileBody profile = new ProfileBody();
        profile.setGender("男");
        ApiService.getUserApi().updateProfile(profile).blockingFirst();
        ApiService.getVerifyApi().idAuth(new AuthBody("张三", "320505199001011234", "face.png")).blockingFirst();
        UserUtils.cacheUserInfo(ApiService.getUserApi().getUserInfo().blockingFirst().getFirstItem());

        LoanDetailActivity detail = detail("信用卡分期", "credit_card_installment", "1018");
        detail.findViewById(R.id.btn_next).performClick();
        // nextStarted idles the server and hands back the intent that 下一步 started, so the form is
        // built with whatever the detail screen passed along.
        ApplyCreditActivity activity = Robolectric.buildActivity(ApplyCreditActivity.class, nextStarted()).setup().get();
        View v = activity.getWindow().getDecorView();
        assertEquals("张三", text(v, R.id.tv_name));
        assertEquals("男", text(v, R.id.tv_gender));
        assertEquals("320505199001011234", text(v, R.id.tv_id_num));
        assertEquals(mobile, text(v, R.id.et_mobile));

        v.findViewById(R.id.tv_get_captcha).performClick();
        // The captcha request must reach the stub server before ApiServer.smsCode can return the
        // code it issued for this mobile.
        TestServer.idle();
        type(v, R.id.et_captcha, ApiServer.smsCode(mobile));
        // The region picker opens at Suzhou's districts.
        v.findViewById(R.id.layout_deco_region).performClick();
        TestServer.idle();
        // The latest dialog is the region picker just opened; tapping the district text chooses
        // it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "姑苏区");
        // Index 1 of the usage picker is expected to read 旧房翻新, and index 0 answers the credit
        // question.
        pick(v, R.id.layout_deco_usage, 1);
        pick(v, R.id.layout_if_has_credit, 0);
        assertEquals("旧房翻新", text(v, R.id.tv_usage));
        ((CheckBox) v.findViewById(R.id.checkbox_agreement)).setChecked(true);
        TestServer.idle();
        v.findViewById(R.id.btn_next).performClick();

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, nextStarted()).setup().get();
        assertEquals("预约申请", text(result.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("提交成功", text(result.getWindow().getDecorView(), R.id.tv_message));
        assertTrue(activity.isFinishing());
        Store store = ApiServer.store();
        // The application is read back from the stub server's store under the store's own lock,
        // the same pattern used for every store read in these tests; 姑苏区 must arrive as district
        // code 320508 together with the product id and the phone.
        synchronized (store) {
            assertTrue(store.applications.stream().anyMatch(a -> a.get("product_id").getAsString().equals("1018")
                    && a.get("phone").getAsString().equals(mobile) && a.get("district_code").getAsString().equals("320508")));
        }
    }

    @Test
    public void aGuestIsAskedToLogInAndAnUnverifiedUserToVerify() {
        // No login has happened yet in this test, so 下一步 as a guest must start the login screen.
        detail("信用卡分期", "credit_card_installment", "1019").findViewById(R.id.btn_next).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A logged-in user who has passed no identity check gets the 请进行身份认证 toast and is sent to
        // the profile screen instead of the form.
        TestServer.login("13800001402");
        detail("信用卡分期", "credit_card_installment", "1019").findViewById(R.id.btn_next).performClick();
        assertEquals("请进行身份认证", toast());
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aBadMobileGetsNoCode() {
        TestServer.login("13800001403");
        // The form is built without a starting intent; only the mobile field and the captcha
        // button are used here.
        ApplyCreditActivity activity = Robolectric.buildActivity(ApplyCreditActivity.class).setup().get();
        // Ten digits, one short of a mobile number.
        type(activity.getWindow().getDecorView(), R.id.et_mobile, "1380000140");
        activity.findViewById(R.id.tv_get_captcha).performClick();
        assertEquals("请输入正确的手机号", toast());
        // Besides the toast, the stub server must hold no SMS entry for the rejected number,
        // proving no request went out.
        synchronized (ApiServer.store()) {
            assertFalse(ApiServer.store().sms.containsKey("1380000140"));
        }
    }
}
