/*
 * Exercises the profile screens against the API server: showing the logged-in user, changing the
 * avatar from the library and from the camera, the gender and the nickname, verifying an identity,
 * and the server's refusal of a short nickname and of a malformed ID number. Each test logs in its
 * own mobile through TestServer, drives the views by clicks and idles. It then checks both the
 * screen and the server's Store, through serverUser and serverFileSize. Action sheets are worked
 * through pick, which finds the sheet's ListView and clicks an item by position.
 */
package com.qualalix.hzj.ui.profile;

import static com.qualalix.hzj.ui.profile.ProfileLoginTest.nextStarted;
import static com.qualalix.hzj.ui.profile.ProfileLoginTest.profileTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.common.ResultActivity;
import com.qualalix.hzj.ui.loan.ApplyCreditActivity;
import com.qualalix.hzj.util.LoanUtils;
import com.qualalix.hzj.util.UserUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * The profile screen's edits: avatar, gender, nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Before
    public void setUp() {
        // Starts the server before each test, before any screen is built.
        TestServer.start();
    }

    @Test
    public void profileShowsTheUserAndChangesAvatarGenderAndNickname() throws Exception {
        TestServer.login("13800000201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idle();
        profileTab(main).findViewById(R.id.tv_profile).performClick();
        // The intent that the click started is passed to buildActivity, so the profile opens with
        // the same extras the app gave it.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, nextStarted(ProfileActivity.class)).setup().get();
        TestServer.idle();
        assertEquals("13800000201", text(profile, R.id.tv_mobile));
        // The starting nickname here and in the short-nickname test is 用户 followed by the mobile's
        // last four digits, for example 13800000201 gives 用户0201.
        assertEquals("用户0201", text(profile, R.id.tv_nickname));
        assertEquals("未认证", text(profile, R.id.tv_auth));

        // From the photo library, then from the camera: an image in the Pictures folder, over Luban's 100 KB.
        File picture = noisePicture(new File(profile.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png"));
        profile.findViewById(R.id.layout_avatar).performClick();
        // Item 0 of the avatar sheet takes the library picture. The server records the new avatar
        // URL, and UserUtils must cache the same URL.
        pick(0);
        String fromLibrary = serverUser("13800000201").avatar;
        assertNotNull(fromLibrary);
        assertEquals(fromLibrary, UserUtils.getUserInfo().getAvatar());
        profile.findViewById(R.id.layout_avatar).performClick();
        pick(1);
        // The camera choice uploads again, so the server holds a different avatar URL than the
        // library upload.
        assertNotEquals(fromLibrary, serverUser("13800000201").avatar);
        assertEquals(serverUser("13800000201").avatar, UserUtils.getUserInfo().getAvatar());
        // The stored upload is smaller than the picture on disk, so it was compressed before
        // sending.
        assertTrue(picture.length() > serverFileSize(serverUser("13800000201").avatar));

        profile.findViewById(R.id.layout_gender).performClick();
        // Item 1 of the gender sheet is 女, which the server stores as FEMALE (checked at the end).
        pick(1);
        assertEquals("女", text(profile, R.id.tv_gender));

        profile.findViewById(R.id.layout_nick_name).performClick();
        NickNameSettingActivity nick = Robolectric.buildActivity(NickNameSettingActivity.class, nextStarted(NickNameSettingActivity.class)).setup().get();
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("新的昵称");
        // The title bar's right-hand text saves the nickname.
        nick.findViewById(R.id.tv_title_right).performClick();
        TestServer.idle();
        assertTrue(nick.isFinishing());
        // The edit's event makes the profile fetch the user again.
        assertEquals("新的昵称", text(profile, R.id.tv_nickname));
        assertEquals("女", text(profile, R.id.tv_gender));
        assertEquals("FEMALE", serverUser("13800000201").gender);
    }

    @Test
    public void identityVerificationSucceedsAndTheAppKnowsTheUserIsVerified() {
        TestServer.login("13800000202");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestServer.idle();
        profile.findViewById(R.id.layout_id_verify).performClick();
        IDVerifyActivity verify = Robolectric.buildActivity(IDVerifyActivity.class, nextStarted(IDVerifyActivity.class)).setup().get();
        View btn = verify.findViewById(R.id.btn_id_verify);
        ((EditText) verify.findViewById(R.id.et_name)).setText("张三");
        ((EditText) verify.findViewById(R.id.et_id_num)).setText("11010519491231002X");
        // Name and number are filled but the agreement is not ticked yet, so the button must stay
        // disabled.
        TestServer.idle();
        assertFalse(btn.isEnabled());
        ((CheckBox) verify.findViewById(R.id.checkbox_agreement)).setChecked(true);
        TestServer.idle();
        assertTrue(btn.isEnabled());
        btn.performClick();
        TestServer.idle();

        // The result screen is built from the intent that the verification started.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, nextStarted(ResultActivity.class)).setup().get();
        assertEquals("认证成功", text(result, R.id.tv_message));
        // The result gives no button word, so the layout's 完成 stays.
        assertEquals("完成", text(result, R.id.btn_ok));
        Store.User user = serverUser("13800000202");
        assertTrue(user.auth_flag);
        assertEquals("张三", user.real_name);
        assertTrue(UserUtils.getUserInfo().getAuth_flag());
        assertEquals("已认证", text(profile, R.id.tv_auth));
        // A credit application now goes to its form, not back to the profile.
        LoanUtils.startCreditActivity(new LoanItem());
        nextStarted(ApplyCreditActivity.class);
        // The verified row opens nothing any more.
        profile.findViewById(R.id.layout_id_verify).performClick();
        // No activity is queued after the tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNicknameUnderFourCharactersIsRefused() {
        TestServer.login("13800000203");
        NickNameSettingActivity nick = Robolectric.buildActivity(NickNameSettingActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("张三丰");
        nick.findViewById(R.id.tv_title_right).performClick();
        TestServer.idle();
        assertTrue(ShadowToast.showedCustomToast("昵称长度不合法", android.R.id.message));
        assertFalse(nick.isFinishing());
        // The server's user_name is still the starting one.
        assertEquals("用户0203", serverUser("13800000203").user_name);
    }

    @Test
    public void aMalformedIdNumberShowsTheServersMessageAndNoResult() {
        TestServer.login("13800000204");
        IDVerifyActivity verify = Robolectric.buildActivity(IDVerifyActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.et_name)).setText("李四");
        ((EditText) verify.findViewById(R.id.et_id_num)).setText("12345");
        ((CheckBox) verify.findViewById(R.id.checkbox_agreement)).setChecked(true);
        TestServer.idle();
        verify.findViewById(R.id.btn_id_verify).performClick();
        TestServer.idle();
        assertTrue(ShadowToast.showedCustomToast("身份证号格式不正确", android.R.id.message));
        // The refusal starts no result screen, and the user stays unverified.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(serverUser("13800000204").auth_flag);
    }

    /** Taps an item of the action sheet on top and lets the work it starts run. */
    private static void pick(int position) {
        // The action sheet is taken to be the most recently shown dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = findList(sheet.getWindow().getDecorView());
        // The row is clicked with no view, and the position is passed as the item id as well.
        items.performItemClick(null, position, position);
        TestServer.idle();
        // Idles a second time, so work queued while the first round ran also finishes.
        TestServer.idle();
    }

    private static ListView findList(View view) {
        // Depth-first search in child order. It returns the first ListView found, or null if the
        // tree holds none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File noisePicture(File file) throws Exception {
        // Creates the Pictures folder if it is missing, so the write below has somewhere to go.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        // Seed 1 gives the same 600 × 600 = 360,000 random pixels on every run.
        Random random = new Random(1);
        for (int y = 0; y < 600; y++) for (int x = 0; x < 600; x++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", file);
        return file;
    }

    private static Store.User serverUser(String mobile) {
        Store store = ApiServer.store();
        synchronized (store) {
            // Users are keyed by mobile. An unknown mobile gives null.
            return store.users.get(mobile);
        }
    }

    private static long serverFileSize(String url) {
        Store store = ApiServer.store();
        synchronized (store) {
            // Files are keyed by the URL's last path segment, for example a/b/c gives c.
            return store.files.get(url.substring(url.lastIndexOf('/') + 1)).data().length;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
