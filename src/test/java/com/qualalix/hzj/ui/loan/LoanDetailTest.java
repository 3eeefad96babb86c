/*
 * Robolectric tests of a loan product's detail screen, each reached the way a user would reach it,
 * from its category list. detail opens the list, finds the product by id, taps its row and builds
 * the detail from the intent that the tap started, idling the stub server after each step so
 * responses are applied. The tests check the fields shown, the footprint and consult records kept
 * by the server, and the collection toggle behind the login gate. detail, text and nextStarted are
 * static so the other loan tests reuse them.
 */
package com.qualalix.hzj.ui.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanAdapterItem;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.NameCodePairWithSubName;
import com.qualalix.hzj.ui.profile.LoginActivity;
import com.qualalix.hzj.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * A loan product's detail, opened from its category's list: the product, collect and consult.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanDetailTest {

    @Before
    public void setUp() {
        // Every test starts the stub server afresh before any screen is built.
        TestServer.start();
    }

    /** Opens the category's list and taps the product there. */
    static LoanDetailActivity detail(String menu, String code, String id) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is chosen by the HomeMenu passed under the "SERIALIZABLE" extra, as the
        // home menu would pass it.
        LoanFilterActivity list = Robolectric.buildActivity(LoanFilterActivity.class,
                new Intent(app, LoanFilterActivity.class).putExtra("SERIALIZABLE", new HomeMenu(menu, code))).setup().get();
        // The list is filled from the server, so its data is read only after the server has idled.
        TestServer.idle();
        RecyclerView rv = list.findViewById(R.id.rv);
        List<?> items = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        int position = 0;
        while (!((LoanItem) items.get(position)).getId().equals(id)) position++;
        // The row must already have a view holder, that is, be laid out, for the click to reach
        // it.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestServer.idle();
        // The intent started by the row click carries the product into the detail screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, next).setup().get();
        // Idles again so the detail's own fetch has filled the screen before the caller asserts on
        // it.
        TestServer.idle();
        return detail;
    }

    static String text(View screen, int id) {
        // The view with the id must be a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Idles first so that work queued by a click has started its activity;
        // getNextStartedActivity then takes that intent off the queue, and the result is null if
        // nothing was started.
        TestServer.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View view(LoanDetailActivity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void showsTheProductFromTheServerAndRecordsTheVisitAsAFootprint() {
        // Logged in first so the visit is recorded as a footprint against a known user.
        TestServer.login("13800001201");
        LoanDetailActivity activity = detail("住房快贷", "fast_housing_loan", "1001");
        View v = view(activity);
        assertEquals("住房快贷详情", text(v, R.id.tv_title));
        assertEquals("苏州银行|房抵e贷", text(v, R.id.tv_load_name));
        assertEquals("房产抵押，最快当天审批", text(v, R.id.tv_desc));
        assertEquals("10~300万", text(v, R.id.tv_quota));
        assertEquals("12~120个月", text(v, R.id.tv_loan_term));
        assertEquals("抵押", text(v, R.id.tv_mortgage));
        assertEquals("1~3天", text(v, R.id.tv_loan_period));
        assertEquals("3.65%", text(v, R.id.tv_loan_rate));
        List<String> info = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v.findViewById(R.id.rv_loan_info)).getAdapter()).getData()) {
            // Each info row is turned into "name:sub_name" so the whole list can be compared as
            // one string.
            info.add(((NameCodePairWithSubName) o).getName() + ":" + ((NameCodePairWithSubName) o).getSub_name());
        }
        assertEquals("[贷款对象:个人, 公积金:无需公积金, 社保:需要社保, 房产:需要房产, 车辆:无需车辆]", info.toString());
        List<String> sections = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v.findViewById(R.id.rv_detail)).getAdapter()).getData()) {
            LoanAdapterItem section = (LoanAdapterItem) o;
            sections.add(section.getTitle());
            // Every section must have content: a non-empty list when it has one, otherwise
            // non-empty text, and the section title names any failure.
            assertTrue(section.getTitle(), section.getList() != null ? !section.getList().isEmpty() : !section.getContent().isEmpty());
        }
        assertEquals("[申请条件, 所需材料, 还款方式, 办理流程, 产品介绍]", sections.toString());

        String user = UserUtils.getUserInfo().getId();
        Store store = ApiServer.store();
        synchronized (store) {
            // The footprint is matched on both the cached user's id and product 1001.
            assertTrue(store.footmarks.stream().anyMatch(f -> f.user_id.equals(user) && f.product_id.equals("1001")));
        }
    }

    @Test
    public void aGuestIsSentToLoginAndAUserTogglesTheCollectionKeptOnTheServer() {
        // Opened as a guest: the collect label reads 未收藏 and a tap sends the user to login.
        LoanDetailActivity guest = detail("住房快贷", "fast_housing_loan", "1002");
        assertEquals("未收藏", text(view(guest), R.id.tv_collect));
        guest.findViewById(R.id.tv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        TestServer.login("13800001202");
        LoanDetailActivity activity = detail("住房快贷", "fast_housing_loan", "1002");
        // After the tap and an idle, both the label and the server's store must show exactly one
        // collection of 1002.
        activity.findViewById(R.id.tv_collect).performClick();
        TestServer.idle();
        assertEquals("已收藏", text(view(activity), R.id.tv_collect));
        assertEquals(1, collected("1002"));
        // Opened again, the product shows the server's state; a tap takes it back.
        activity = detail("住房快贷", "fast_housing_loan", "1002");
        assertEquals("已收藏", text(view(activity), R.id.tv_collect));
        activity.findViewById(R.id.tv_collect).performClick();
        TestServer.idle();
        assertEquals("未收藏", text(view(activity), R.id.tv_collect));
        assertEquals(0, collected("1002"));
    }

    @Test
    public void consultDialsTheManagerAndStoresTheConsult() {
        TestServer.login("13800001203");
        LoanDetailActivity activity = detail("住房快贷", "fast_housing_loan", "1003");
        View consult = activity.findViewById(R.id.tv_consult);
        // The consult button is expected to be visible for this product before it is tapped.
        assertEquals(View.VISIBLE, consult.getVisibility());
        consult.performClick();
        Intent dial = nextStarted();
        // Consulting starts a dial intent with the manager's number and also stores a consult for
        // this user and product.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13951201103", dial.getData().toString());
        String user = UserUtils.getUserInfo().getId();
        Store store = ApiServer.store();
        synchronized (store) {
            assertTrue(store.consults.stream().anyMatch(c -> c.get("user_id").getAsString().equals(user)
                    && c.get("product_id").getAsString().equals("1003")));
        }
    }

    private static long collected(String product) {
        // Counts the server's collection rows for the cached user and the given product; the test
        // expects 1 after collecting and 0 after taking it back.
        String user = UserUtils.getUserInfo().getId();
        Store store = ApiServer.store();
        synchronized (store) {
            return store.collections.stream().filter(f -> f.user_id.equals(user) && f.biz_id.equals(product)).count();
        }
    }
}
