/*
 * Tests logging in from the 我的 tab. It covers the SMS-code flow and the rules that enable its
 * buttons, one-tap login for a user whose token was cleared, a wrong code, a mobile that is too
 * short, and the two agreement links. It also provides profileTab and nextStarted, which
 * ProfileEditTest and ProfileSettingsTest import. Started screens are checked through
 * Robolectric's queue of started intents, and each screen is rebuilt from the intent the click
 * produced.
 */
package com.qualalix.hzj.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.ProfileFragment;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.util.BundleUtils;
import com.qualalix.hzj.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Login from the 我的 tab: by SMS code and by one tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLoginTest {

    @Before
    public void setUp() {
        // Starts the server before each test, before any screen is built.
        TestServer.start();
    }

    @Test
    public void smsLoginFromProfileTabShowsTheUserAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestServer.idle();
        View tab = profileTab(main);
        // While logged out, the settings icon opens the login screen.
        tab.findViewById(R.id.iv_account_setting).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();

        TextView getCaptcha = login.findViewById(R.id.tv_get_captcha);
        // The code button stays disabled until a valid mobile is entered.
        assertFalse(getCaptcha.isEnabled());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000101");
        assertTrue(getCaptcha.isEnabled());
        getCaptcha.performClick();
        TestServer.idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_captcha_sent).getVisibility());
        // Once the code is sent, the button shows a countdown such as 59s and stays disabled.
        assertTrue(getCaptcha.getText().toString().matches("\\d+s"));
        assertFalse(getCaptcha.isEnabled());

        View btnLogin = login.findViewById(R.id.btn_login);
        ((EditText) login.findViewById(R.id.et_captcha)).setText(ApiServer.smsCode("13800000101"));
        // A code alone is not enough: the login button waits for the agreement.
        assertFalse(btnLogin.isEnabled());
        ((CheckBox) login.findViewById(R.id.checkbox_agreement)).setChecked(true);
        assertTrue(btnLogin.isEnabled());
        btnLogin.performClick();
        TestServer.idle();

        assertNotNull(UserUtils.getToken());
        assertEquals("13800000101", UserUtils.getUserInfo().getMobile());
        assertTrue(login.isFinishing());
        // The tab's name follows the logged-in user's user_name, and the profile entry appears.
        assertEquals(UserUtils.getUserInfo().getUser_name(),
                ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_profile).getVisibility());
    }

    @Test
    public void oneTapLoginAfterLogoutLogsTheCachedUserIn() {
        TestServer.login("13800000102");
        // Only the token is cleared, so the user's info stays cached, and with it the settings
        // icon leads to FastLoginActivity.
        UserUtils.clearToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idle();
        profileTab(main).findViewById(R.id.iv_account_setting).performClick();
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class, nextStarted(FastLoginActivity.class)).setup().get();
        // The middle four digits are masked: 13800000102 shows as 138****0102.
        assertEquals("138****0102", ((TextView) fast.findViewById(R.id.tv_username)).getText().toString());

        // The link to another account opens the normal login screen.
        fast.findViewById(R.id.tv_login).performClick();
        nextStarted(LoginActivity.class);

        View btn = fast.findViewById(R.id.btn_quick_login);
        // The one-tap button also waits for the agreement.
        assertFalse(btn.isEnabled());
        ((CheckBox) fast.findViewById(R.id.checkbox_agreement)).setChecked(true);
        TestServer.idle();
        assertTrue(btn.isEnabled());
        btn.performClick();
        TestServer.idle();
        assertTrue(UserUtils.isUserLogin());
        assertTrue(fast.isFinishing());
        assertEquals(View.VISIBLE, profileTab(main).findViewById(R.id.tv_profile).getVisibility());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000103");
        login.findViewById(R.id.tv_get_captcha).performClick();
        TestServer.idle();
        String code = ApiServer.smsCode("13800000103");
        ((EditText) login.findViewById(R.id.et_captcha)).setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.checkbox_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        TestServer.idle();
        assertTrue(ShadowToast.showedCustomToast("验证码错误", android.R.id.message));
        assertFalse(UserUtils.isUserLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anInvalidMobileKeepsTheCodeButtonDisabled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("1380000010");
        assertFalse(login.findViewById(R.id.tv_get_captcha).isEnabled());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tv_agreement)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text carries exactly two clickable links.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each link is clicked directly, and each must start a WebActivity with an http URL.
            link.onClick(login.findViewById(R.id.tv_agreement));
            Intent web = nextStarted(WebActivity.class);
            assertTrue(web.getStringExtra(BundleUtils.URL).startsWith("http"));
        }
    }

    /** The 我的 tab's view. */
    static View profileTab(MainActivity main) {
        // Returns the root view of the first ProfileFragment among the main screen's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return f.requireView();
        }
        throw new AssertionError("no 我的 tab");
    }

    /** The next start, of this screen (or, for null, of an intent to another app). */
    static Intent nextStarted(Class<?> screen) {
        // Robolectric removes the intent from its queue here, so each call sees the next start.
        // With a null screen, the call only checks that something was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        if (screen != null) assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
