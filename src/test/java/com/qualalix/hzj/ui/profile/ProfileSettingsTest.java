/*
 * Checks the account settings screen reached from the 我的 tab's settings icon. It covers the cache
 * size and its clearing, the agreement, about, dial, app-store and message-settings entries, and a
 * logout that is confirmed or cancelled. Dialog buttons are tapped by their text through
 * tapDialogButton. Started screens are checked with nextStarted from ProfileLoginTest.
 */
package com.qualalix.hzj.ui.profile;

import static com.qualalix.hzj.ui.profile.ProfileLoginTest.nextStarted;
import static com.qualalix.hzj.ui.profile.ProfileLoginTest.profileTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.ui.message.MessageSettingActivity;
import com.qualalix.hzj.util.BundleUtils;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account settings, from the 我的 tab's settings icon.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    @Before
    public void setUp() {
        // Starts the server before each test, before any screen is built.
        TestServer.start();
    }

    @Test
    public void accountSettingsOpenTheirPagesClearTheCacheAndLogOut() throws Exception {
        TestServer.login("13800000301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Glide keeps the first test's application, and so its cache folder: a file goes there and
        // one where the screen measures (the same folder in the app).
        File cached = new File(Glide.getPhotoCacheDir(Glide.get(main).getContext()), "cached");
        // 2048 bytes go into each folder, so the size shown is not 0.0B.
        Files.write(cached.toPath(), new byte[2048]);
        Files.write(new File(Glide.getPhotoCacheDir(main), "shown").toPath(), new byte[2048]);
        TestServer.idle();
        profileTab(main).findViewById(R.id.iv_account_setting).performClick();
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class, nextStarted(AccountSettingActivity.class)).setup().get();

        TextView cache = settings.findViewById(R.id.tv_cache);
        // The settings screen shows a nonzero cache size.
        assertNotEquals("0.0B", cache.getText().toString());
        settings.findViewById(R.id.layout_clear_cache).performClick();
        // Glide clears its disk cache only off the main thread: here io runs on its own threads.
        RxJavaPlugins.setIoSchedulerHandler(null);
        try {
            tapDialogButton("确定");
            // Polls up to 100 times with 20 ms sleeps, about two seconds in all, and idles each
            // round so the toast posted back on the main thread can appear.
            for (int i = 0; i < 100 && !ShadowToast.showedCustomToast("清理完成", android.R.id.message); i++) {
                Thread.sleep(20);
                TestServer.idle();
            }
        } finally {
            // Runs even if the wait throws, so TestServer.start is called again before the test
            // goes on.
            TestServer.start();
        }
        assertTrue(ShadowToast.showedCustomToast("清理完成", android.R.id.message));
        // Glide's own loads (the home page's images) may write again at once: the placed file is gone.
        assertFalse(cached.exists());

        settings.findViewById(R.id.layout_agreement).performClick();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, nextStarted(AgreementActivity.class)).setup().get();
        // The user agreement and the privacy policy must open different URLs.
        agreement.findViewById(R.id.layout_agreement).performClick();
        String userAgreement = nextStarted(WebActivity.class).getStringExtra(BundleUtils.URL);
        agreement.findViewById(R.id.layout_privacy).performClick();
        assertNotEquals(userAgreement, nextStarted(WebActivity.class).getStringExtra(BundleUtils.URL));

        settings.findViewById(R.id.layout_about_app).performClick();
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, nextStarted(AboutAppActivity.class)).setup().get();
        assertEquals("当前版本 V1.0.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        settings.findViewById(R.id.layout_contact_service).performClick();
        Intent dial = nextStarted(null);
        // The contact entry asks another app to dial, and no screen of this app is started.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
        settings.findViewById(R.id.layout_goto_app_store).performClick();
        // The store link is keyed by the app's package name.
        assertEquals("market://details?id=com.qualalix.hzj", nextStarted(null).getDataString());
        settings.findViewById(R.id.layout_message_setting).performClick();
        // The message settings entry opens MessageSettingActivity.
        nextStarted(MessageSettingActivity.class);

        settings.findViewById(R.id.tv_logout).performClick();
        tapDialogButton("确定");
        assertFalse(UserUtils.isUserLogin());
        assertTrue(settings.isFinishing());
        // After logging out, the tab shows 快速登录, and its settings icon leads to one-tap login.
        assertEquals("快速登录", ((TextView) profileTab(main).findViewById(R.id.tv_name)).getText().toString());
        profileTab(main).findViewById(R.id.iv_account_setting).performClick();
        nextStarted(FastLoginActivity.class);
    }

    @Test
    public void cancellingTheLogoutKeepsTheUserLoggedIn() {
        TestServer.login("13800000302");
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        // Cancelling leaves the user logged in and the settings screen open, and dismisses the
        // dialog.
        tapDialogButton("取消");
        assertTrue(UserUtils.isUserLogin());
        assertFalse(settings.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the button of the dialog on top that shows this text. */
    private static void tapDialogButton(String text) {
        // The button is looked up by its text in the most recently shown dialog. The test idles
        // after the tap so any request the button starts has finished.
        View button = TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(button);
        button.performClick();
        TestServer.idle();
    }
}
