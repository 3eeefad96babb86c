/*
 * Drives the message tab of the main screen through Robolectric against the API server that
 * TestServer starts, and checks five things: what the tab shows when logged out, how it follows a
 * login and a logout done in other screens, what read-all does, and the paging of a category, and
 * the page a notice opens. Each test uses its own mobile number. After each click that reaches the
 * server the test calls TestServer.idle, so the replies land before it asserts. Titles, times and
 * read flags are read from ApiServer's Store while holding its lock, so the assertions follow
 * whatever the server generated.
 */
package com.qualalix.hzj.ui.message;

import static com.qualalix.hzj.TestServer.data;
import static com.qualalix.hzj.TestServer.layout;
import static com.qualalix.hzj.TestServer.readNumber;
import static com.qualalix.hzj.TestServer.startNext;
import static com.qualalix.hzj.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.model.MessageAbstract;
import com.qualalix.hzj.model.MessageItem;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.MessageFragment;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.ui.profile.AccountSettingActivity;
import com.qualalix.hzj.ui.profile.LoginActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import q.rorbin.badgeview.QBadgeView;
import stubserver.ApiServer;
import stubserver.Store;

/**
 * The 消息 tab's jobs against the server stand-in, whose users start with their welcome messages
 * (two notices and a subscription) and get an account message at each login.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() {
        // Starts the server before each test, before any screen is built.
        TestServer.start();
    }

    @Test
    public void loggedOutTheTabAsksToLogInAndItsButtonOpensTheLogin() {
        // No one is logged in yet, so the tab shows the login prompt layout and hides the list.
        View tab = openMessageTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_message_not_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rv_message).getVisibility());

        // The prompt's own button is clicked, and LoginActivity must be the next screen started.
        tab.findViewById(R.id.btn_login).performClick();
        assertNotNull(startNext(LoginActivity.class));
    }

    @Test
    public void theTabListsEachCategoryAndFollowsALoginAndALogoutElsewhere() {
        // The tab is opened first and kept, while the login happens in a separately built
        // LoginActivity, so what follows checks that the tab reacts to a login made elsewhere.
        View tab = openMessageTab();
        String mobile = "13800001102";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        // Requesting the code and then idling lets the server issue it, so that ApiServer.smsCode
        // has a code to return on the next line.
        login.findViewById(R.id.tv_get_captcha).performClick();
        TestServer.idle();
        ((TextView) login.findViewById(R.id.et_captcha)).setText(ApiServer.smsCode(mobile));
        // The agreement must be ticked too: ProfileLoginTest shows the login button stays disabled
        // until it is.
        login.findViewById(R.id.checkbox_agreement).performClick();
        login.findViewById(R.id.btn_login).performClick();
        TestServer.idle();

        RecyclerView rv = tab.findViewById(R.id.rv_message);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_message_not_login).getVisibility());
        // Until the list is laid out, findViewHolderForAdapterPosition has no holders to return.
        layout(rv);
        // The header, then 账户通知 (the login's message), 系统公告 (two notices), 订阅消息.
        assertEquals("4条未读消息", text(rv, 0, R.id.tv_unread));
        assertEquals("全部已读", text(rv, 0, R.id.btn_read_all));
        View account = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("账户通知", ((TextView) account.findViewById(R.id.tv_title)).getText().toString());
        // The row previews the newest ACCOUNT_INFO message in the Store, so its title and
        // create_ts must match the row's text and time.
        assertEquals(newest(mobile, "ACCOUNT_INFO").title, ((TextView) account.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(newest(mobile, "ACCOUNT_INFO").create_ts, ((TextView) account.findViewById(R.id.tv_time)).getText().toString());
        // The icon is checked by the drawable resource it was created from, through Robolectric's
        // drawable shadow.
        assertEquals(R.drawable.account_state, shadowOf(((ImageView) account.findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId());
        View notices = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("系统公告", ((TextView) notices.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(newest(mobile, "NOTICE").title, ((TextView) notices.findViewById(R.id.tv_message)).getText().toString());
        // The notices row's badge counts its two unread notices.
        assertEquals("2", badge(notices).getText().toString());
        assertEquals(View.VISIBLE, badge(notices).getVisibility());
        assertEquals("订阅消息", ((TextView) rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title)).getText().toString());

        // The logout runs from a separately built settings screen and is confirmed in its dialog.
        // The tab must then switch back to the prompt.
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        TestServer.idle();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_message_not_login).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        // The list is not only hidden: its adapter is emptied as well.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void readAllMarksEveryMessageReadAndTheHeaderAndBadgesGo() {
        String mobile = "13800001103";
        // The user is logged in before the tab opens, so the list loads as soon as the tab is
        // shown.
        TestServer.login(mobile);
        RecyclerView rv = openMessageTab().findViewById(R.id.rv_message);
        layout(rv);
        // Row 0 is the header that holds the read-all button.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_read_all).performClick();
        TestServer.idle();

        Store store = ApiServer.store();
        synchronized (store) {
            // Every message the server holds for this user must now carry a read_ts.
            for (Store.Message m : store.messagesOf(store.user(mobile).id)) assertNotNull(m.read_ts);
        }
        layout(rv);
        List<MessageItem> items = data(rv);
        // Four rows became three: the header goes once nothing is unread, which leaves the
        // account, notices and subscription rows.
        assertEquals(3, items.size());
        assertEquals(3, rv.getAdapter().getItemCount());
        for (int i = 0; i < items.size(); i++) {
            // No remaining row shows a badge.
            assertEquals(View.GONE, badge(rv.findViewHolderForAdapterPosition(i).itemView).getVisibility());
        }
    }

    @Test
    public void aCategoryOpensItsMessagesTenToAPageAndANoticeOpensItsPage() {
        String mobile = "13800001104";
        // Eleven logins give eleven account messages. That is one more than a page of ten, so the
        // second page holds exactly one.
        for (int i = 0; i < 11; i++) TestServer.login(mobile);
        RecyclerView rv = openMessageTab().findViewById(R.id.rv_message);
        layout(rv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        MessageAbstractActivity accounts = startNext(MessageAbstractActivity.class);
        assertEquals("账户通知", ((TextView) accounts.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = accounts.findViewById(R.id.rv);
        assertEquals(10, data(list).size());
        layout(list);
        // Scrolling to the last row and laying out again asks for the next page. Idling lets the
        // reply arrive, which gives 10 + 1 = 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        TestServer.idle();
        assertEquals(11, data(list).size());

        // Opening a category read everything: the header went, 系统公告 is the second row now.
        layout(rv);
        // Position 1 is now 系统公告 because the header is gone.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        MessageAbstractActivity notices = startNext(MessageAbstractActivity.class);
        assertEquals("系统公告", ((TextView) notices.findViewById(R.id.tv_title)).getText().toString());
        list = notices.findViewById(R.id.rv);
        layout(list);
        MessageAbstract notice = (MessageAbstract) data(list).get(0);
        assertEquals("NOTICE_HZJ", notice.getNotice_biz_type());
        // The notice's read count is taken before the tap, and the tap must raise it by exactly
        // one.
        int read = readNumber(notice.getBiz_id());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestServer.idle();
        WebActivity web = startNext(WebActivity.class);
        // The web page is the server's host, then the news path, then the notice's biz_id.
        assertEquals(ApiServer.store().host + "/hzj-api/page/news/" + notice.getBiz_id(),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(read + 1, readNumber(notice.getBiz_id()));
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the main screen and turns to the 消息 tab; returns its page. */
    private static View openMessageTab() {
        // The main screen is built and set up, and idling lets its startup requests finish before
        // the pager is turned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idle();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        TestServer.idle();
        // Returns the root view of the first MessageFragment found. If the pager never created
        // one, the AssertionError fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return f.requireView();
        }
        throw new AssertionError("no message page");
    }

    private static QBadgeView badge(View row) {
        // The badge object is not a child view: it is kept as the tag of the row's badge
        // container.
        return (QBadgeView) row.findViewById(R.id.tv_badge_container).getTag();
    }

    /**
     * Returns the message of this type with the latest create_ts, or null if the user has none.
     * Timestamps compare as strings, so their order is lexical. Equal timestamps fall back to the
     * numeric id, so with ids "9" and "10" the message with id 10 is newer, though a string
     * comparison would pick "9".
     */
    private static Store.Message newest(String mobile, String type) {
        Store store = ApiServer.store();
        synchronized (store) {
            Store.Message newest = null;
            for (Store.Message m : store.messagesOf(store.user(mobile).id)) {
                if (type.equals(m.message_type) && (newest == null || m.create_ts.compareTo(newest.create_ts) > 0
                        || m.create_ts.equals(newest.create_ts) && Integer.parseInt(m.id) > Integer.parseInt(newest.id))) {
                    newest = m;
                }
            }
            return newest;
        }
    }

    /** Taps the dialog's button with this text. */
    private static void click(Dialog dialog, String text) {
        // The button is looked up by its text inside the dialog's decor view. The null check fails
        // the test plainly when no button has that text.
        View button = TestServer.find(dialog.getWindow().getDecorView(), text);
        assertNotNull(button);
        button.performClick();
    }
}
