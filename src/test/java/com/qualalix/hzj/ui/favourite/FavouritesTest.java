/*
 * Drives the favourites and footprints screens under Robolectric against the API server that
 * TestServer starts before each test. Each test logs in with its own mobile number, so the rows it
 * reads back from the shared Store are filtered to one user. Records are seeded either through the
 * app's API clients (addCollection, getLoanDetail), which block until answered, or by opening a
 * product's detail screen. The list activity is then built and laid out at 1080x1920, and its
 * RecyclerView rows are tapped through their view holders. Checks read the adapter's ChooseItem
 * data, widget texts, the next started Intent and the Store under its lock, with TestServer.idle
 * between each action and its checks.
 */
package com.qualalix.hzj.ui.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.CollectionBody;
import com.qualalix.hzj.model.ChooseItem;
import com.qualalix.hzj.model.CollectionItem;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.TrackItem;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.loan.LoanDetailActivity;
import com.qualalix.hzj.ui.profile.CollectionActivity;
import com.qualalix.hzj.ui.profile.LoginActivity;
import com.qualalix.hzj.ui.profile.TrackActivity;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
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
 * Favourites and footprints from the 我的 tab: the lists, opening a product, and their edit modes.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void setUp() {
        // Every test needs the server running before it logs in, calls the API or builds an
        // activity.
        TestServer.start();
    }

    @Test
    public void collectionListsTwoColumnsTenAPageAndOpensTheDetail() {
        TestServer.login("13800000151");
        // Collects eleven products, 1001 to 1011, straight through the API. With 1012 below, that
        // makes twelve: two more than one page of ten.
        for (int id = 1001; id <= 1011; id++) collect(String.valueOf(id));
        // The twelfth, the newest, is collected on the product's own screen.
        LoanDetailActivity detail = detail("1012");
        TextView collect = detail.findViewById(R.id.tv_collect);
        assertEquals("未收藏", collect.getText().toString());
        // The click sends the collection. The idle lets the answer arrive before the label is read
        // again.
        collect.performClick();
        TestServer.idle();
        assertEquals("已收藏", collect.getText().toString());

        // Uses the Intent that the profile tab row started, so opening the list that way is
        // covered too.
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class, fromProfileTab(R.id.layout_collection)).setup().get();
        TestServer.idle();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        List<ChooseItem<CollectionItem>> data = data(rv);
        assertEquals(10, data.size());
        // Newest first: 1012 was collected last, so it heads the first page of 10 out of 12.
        assertEquals("1012", data.get(0).getItem().getId());
        // The end of the list in sight loads the next page.
        layOut(rv);
        // Scrolling needs a measured RecyclerView, hence the layOut before it. The layOut after it
        // binds the last row, and that is what asks for more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layOut(rv);
        // 10 from the first page plus the remaining 2.
        assertEquals(12, data(rv).size());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(LoanDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail Intent carries the LoanItem under "SERIALIZABLE", the same key that detail()
        // uses to open a product.
        assertEquals("1012", ((LoanItem) next.getSerializableExtra("SERIALIZABLE")).getId());
    }

    @Test
    public void manageSelectsAllOrSomeDeletesThemAndManagesAgain() {
        TestServer.login("13800000152");
        for (String id : new String[]{"1001", "1002", "1003"}) collect(id);
        // A null Intent opens the list directly rather than through the profile tab.
        CollectionActivity list = build(CollectionActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        TextView manage = list.findViewById(R.id.tv_title_right);
        View cancel = list.findViewById(R.id.btn_cancel_collect);
        TextView selectAll = list.findViewById(R.id.check_box_select_all);

        // Entering edit mode turns the title action to "完成" and shows the delete button.
        manage.performClick();
        assertEquals("完成", manage.getText().toString());
        assertTrue(cancel.isShown());
        // The first press of select-all ticks all three. The second press clears them all.
        selectAll.performClick();
        assertEquals(3, chosen(data(rv)));
        selectAll.performClick();
        assertEquals(0, chosen(data(rv)));
        tap(rv, 2);                                       // 1001, the oldest
        cancel.performClick();
        TestServer.idle();

        // Only 1001 is deleted and the rest stay newest first. Edit mode ends by itself, so the
        // label goes back to "管理" and the button is hidden; the last three lines show it can be
        // entered again.
        assertEquals(List.of("1003", "1002"), ids(list));
        assertEquals("管理", manage.getText().toString());
        assertFalse(cancel.isShown());
        manage.performClick();
        assertEquals("完成", manage.getText().toString());
        assertTrue(cancel.isShown());
    }

    @Test
    public void inEditModeTapsSelectAndSelectAllFollowsThemWhileNoneSelectedDeletesNothing() {
        TestServer.login("13800000155");
        collect("1004");
        collect("1005");
        CollectionActivity list = build(CollectionActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        CheckBox selectAll = list.findViewById(R.id.check_box_select_all);
        // Enters edit mode.
        list.findViewById(R.id.tv_title_right).performClick();

        // With one of two ticked, select-all stays unchecked. Ticking the second checks it.
        tap(rv, 0);
        assertFalse(selectAll.isChecked());
        tap(rv, 1);
        assertTrue(selectAll.isChecked());
        assertEquals(2, chosen(data(rv)));               // ticked by the items, not by 全选
        // Unticking both clears select-all again.
        tap(rv, 0);
        tap(rv, 1);
        assertFalse(selectAll.isChecked());
        assertNull(nextStarted());                        // taps in edit mode open nothing

        // Delete with nothing chosen: the list still shows two rows, and the server still holds
        // two collections for this user.
        list.findViewById(R.id.btn_cancel_collect).performClick();
        TestServer.idle();
        assertEquals(2, data(rv).size());
        Store store = ApiServer.store();
        // The store is read under its own lock, as every store read in these tests is.
        synchronized (store) {
            String user = store.users.get("13800000155").id;
            assertEquals(2, store.collections.stream().filter(c -> user.equals(c.user_id)).count());
        }
    }

    @Test
    public void footprintsShowUnderTheirDateNewestFirstAndOpenTheDetail() {
        TestServer.login("13800000153");
        // Product 1007 is opened on its screen today, after these two were visited yesterday. That
        // gives two date groups.
        visitYesterday("1005", "1006");
        detail("1007");                                   // today, on the product's own screen
        TrackActivity list = build(TrackActivity.class, fromProfileTab(R.id.layout_track));
        RecyclerView rv = list.findViewById(R.id.rv);
        LocalDate today = LocalDate.now();
        // Date headers come newest day first. Within a day the latest visit comes first, so 1006,
        // opened after 1005, is above it. Dates use LocalDate's ISO text.
        assertEquals(List.of(today.toString(), "1007", today.minusDays(1).toString(), "1006", "1005"), rows(rv));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(nextStarted());                        // a date header is no product
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(LoanDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1007", ((LoanItem) next.getSerializableExtra("SERIALIZABLE")).getId());
    }

    @Test
    public void footprintsDeleteTheSelectedThenAll() {
        TestServer.login("13800000154");
        visitYesterday("1008");
        // These calls record today's footprints without a screen: 1009 first, then 1010.
        ApiService.getLoanApi().getLoanDetail("1009").blockingFirst();
        ApiService.getLoanApi().getLoanDetail("1010").blockingFirst();
        TrackActivity list = build(TrackActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        TextView manage = list.findViewById(R.id.tv_title_right);
        View delete = list.findViewById(R.id.btn_cancel_collect);
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();

        manage.performClick();
        // The rows before the tap are [today, 1010, 1009, yesterday, 1008].
        tap(rv, 2);                                       // 1009, today's older one
        delete.performClick();
        TestServer.idle();
        // Today's header stays because 1010 is still under it. The server count drops from 3 to 2.
        assertEquals(List.of(today, "1010", yesterday, "1008"), rows(rv));
        assertEquals(2, footprints("13800000154"));

        // The delete ended edit mode, so the manage action has to enter it again.
        manage.performClick();
        assertEquals("完成", manage.getText().toString());
        tap(rv, 1);                                       // chosen and unchosen again
        tap(rv, 1);
        // Select-all followed by delete removes every product and the headers with them, both on
        // screen and on the server.
        list.findViewById(R.id.check_box_select_all).performClick();
        delete.performClick();
        TestServer.idle();
        assertEquals(List.of(), rows(rv));
        assertEquals(0, footprints("13800000154"));
    }

    @Test
    public void aGuestIsAskedToLogInFirst() {
        // This test has no login, so both profile rows start LoginActivity instead of their lists.
        assertEquals(LoginActivity.class.getName(), fromProfileTab(R.id.layout_collection).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), fromProfileTab(R.id.layout_track).getComponent().getClassName());
    }

    /** Taps the row on the 我的 tab and returns what it started. */
    private static Intent fromProfileTab(int row) {
        // Builds a fresh main screen. Page 2 of the ViewPager is the 我的 tab, and it is idled
        // before the row is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestServer.idle();
        main.findViewById(row).performClick();
        // Returns null if the click started nothing.
        return nextStarted();
    }

    /**
     * Expects the activity's list to have the id rv. The layOut creates the view holders that
     * later finds and taps need.
     */
    private static <T extends FragmentActivity> T build(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.idle();
        layOut(activity.findViewById(R.id.rv));
        return activity;
    }

    /**
     * The LoanItem carries only an id. The screen loads the rest itself, and opening it counts as
     * today's footprint in the footprints test.
     */
    private static LoanDetailActivity detail(String id) {
        LoanItem item = new LoanItem();
        item.setId(id);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("SERIALIZABLE", item);
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, open).setup().get();
        TestServer.idle();
        return detail;
    }

    private static void collect(String id) {
        // blockingFirst waits for the first answer. A failed call throws here and fails the test.
        ApiService.getCollectionApi().addCollection(new CollectionBody(id)).blockingFirst();
    }

    /** Opens the products with the server's clock a day back, so their footprints are yesterday's. */
    private static void visitYesterday(String... ids) {
        Store store = ApiServer.store();
        // Clock.offset by minus one day: when the real clock reads 10:00 on a given day, the
        // server reads 10:00 on the day before.
        Clock clock = store.clock;
        store.clock = Clock.offset(clock, Duration.ofDays(-1));
        try {
            for (String id : ids) ApiService.getLoanApi().getLoanDetail(id).blockingFirst();
        } finally {
            // Restored in finally, so a failing call cannot leave later requests dated a day back.
            store.clock = clock;
        }
    }

    private static int footprints(String mobile) {
        Store store = ApiServer.store();
        synchronized (store) {
            // Looks up the user's server id by mobile, then counts that user's rows in footmarks.
            String user = store.users.get(mobile).id;
            return (int) store.footmarks.stream().filter(f -> user.equals(f.user_id)).count();
        }
    }

    private static void layOut(RecyclerView rv) {
        // A fixed 1080x1920 EXACTLY size lets rows be measured and bound whatever the window size,
        // so their view holders exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        TestServer.idle();
    }

    private static void tap(RecyclerView rv, int position) {
        // An earlier action may have changed the data. findViewHolderForAdapterPosition returns
        // null for an unbound row, so the list is laid out again before the tap.
        layOut(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<ChooseItem<T>> data(RecyclerView rv) {
        // Unchecked: assumes the adapter is a BaseQuickAdapter of ChooseItem. T comes from the
        // caller.
        return ((BaseQuickAdapter<ChooseItem<T>, ?>) rv.getAdapter()).getData();
    }

    private static int chosen(List<? extends ChooseItem<?>> data) {
        int n = 0;
        for (ChooseItem<?> item : data) if (item.isChosen()) n++;
        return n;
    }

    private static List<String> ids(CollectionActivity list) {
        List<String> out = new ArrayList<>();
        // The explicit type witness is needed because T cannot be inferred from the for-each
        // alone.
        for (ChooseItem<CollectionItem> item : FavouritesTest.<CollectionItem>data(list.findViewById(R.id.rv))) out.add(item.getItem().getId());
        return out;
    }

    /** The footprint rows as shown: a date for a header, the product id for an item. */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (ChooseItem<TrackItem> row : FavouritesTest.<TrackItem>data(rv)) out.add(row.isHeader() ? row.getHeader() : row.getItem().getId());
        return out;
    }

    private static Intent nextStarted() {
        // Robolectric takes the Intent off the application's queue of started activities, so each
        // call returns the next one, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
