/*
 * Robolectric tests of the product list behind a home menu category. They cover paging ten at a
 * time with one more item loaded on scrolling, pull to refresh returning to the first page, and
 * the tap that opens a detail. They also check that each filter tab narrows the server's result
 * and marks its tab in the accent colour, and that out-of-range custom quotas are refused with
 * toasts. The tap helper lays the window out on a fixed 1080 by 1920 screen before finding and
 * clicking a text, and it and toast are static so the other loan tests reuse them.
 */
package com.qualalix.hzj.ui.loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The loan products of a home menu category: list, paging, refresh, filter bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanFilterTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static LoanFilterActivity open(String name, String code) {
        // The category reaches the list as a HomeMenu under the "SERIALIZABLE" extra, and the
        // first page arrives once the server has idled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanFilterActivity.class)
                .putExtra("SERIALIZABLE", new HomeMenu(name, code));
        LoanFilterActivity activity = Robolectric.buildActivity(LoanFilterActivity.class, intent).setup().get();
        TestServer.idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<LoanItem, ?> adapter(LoanFilterActivity activity) {
        return (BaseQuickAdapter<LoanItem, ?>) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void listsTheCategoryTenAPageLoadsMoreAndOpensTheDetail() {
        LoanFilterActivity activity = open("住房快贷", "fast_housing_loan");
        BaseQuickAdapter<LoanItem, ?> adapter = adapter(activity);
        assertEquals("住房快贷", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds ten products, all of the category's type code.
        assertEquals(10, adapter.getData().size());
        for (LoanItem item : adapter.getData()) assertEquals("fast_housing_loan", item.getProduct_type_code());

        RecyclerView rv = activity.findViewById(R.id.rv);
        // Scrolling to the last row and laying the list out again binds that row, which should
        // trigger loading the next page; after the idle the list grows from 10 to 11.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        rv.layout(0, 0, 1080, 1920);
        TestServer.idle();
        assertEquals(11, adapter.getData().size());

        // Pulled down at the top, the list starts again from its first page.
        rv.scrollToPosition(0);
        rv.layout(0, 0, 1080, 1920);
        View refresh = activity.findViewById(R.id.refreshLayout);
        // A synthetic drag on the refresh layout: down at y 200, moves every 100 px from 300 to
        // 900, up at 900, a 700 px pull with event times rising alongside.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 200, 0));
        for (int y = 300; y <= 900; y += 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 900, 0));
        TestServer.idle();
        // After the refresh the list holds only the first page again, 10 items.
        assertEquals(10, adapter.getData().size());

        // The refreshed list is laid out again so row 0 has a view holder to click.
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestServer.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoanDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail must receive the tapped LoanItem under "SERIALIZABLE", matched by id.
        assertEquals(adapter.getData().get(0).getId(), ((LoanItem) next.getSerializableExtra("SERIALIZABLE")).getId());
    }

    @Test
    public void eachFilterNarrowsTheListOnTheServerAndMarksItsTab() {
        LoanFilterActivity activity = open("消费贷款", "consumption_loan");
        assertEquals(Arrays.asList("1014", "1015", "1016", "1017"), ids(activity));

        // 期限 and 排序 apply as soon as an option is tapped, with no 确定; 类型, 更多 and a custom quota
        // need 确定.
        tap(activity, R.id.option_tab, "期限");
        tap(activity, android.R.id.content, "5年以上");
        // 5年以上 drops 1017 from the four products of the category.
        assertEquals(Arrays.asList("1014", "1015", "1016"), ids(activity));

        tap(activity, R.id.option_tab, "类型");
        tap(activity, android.R.id.content, "装修");
        tap(activity, android.R.id.content, "确定");
        assertEquals(Arrays.asList("1014", "1015"), ids(activity));
        // 重置 + 确定 clears the types: an empty choice is no filter.
        tap(activity, R.id.option_tab, "类型");
        tap(activity, android.R.id.content, "重置");
        tap(activity, android.R.id.content, "确定");
        assertEquals(Arrays.asList("1014", "1015", "1016"), ids(activity));

        tap(activity, R.id.option_tab, "类型");
        tap(activity, android.R.id.content, "装修");
        tap(activity, android.R.id.content, "确定");
        assertEquals(Arrays.asList("1014", "1015"), ids(activity));

        tap(activity, R.id.option_tab, "排序");
        tap(activity, android.R.id.content, "额度从高到低");
        // 额度从高到低 reorders the two remaining products, putting 1015 first.
        assertEquals(Arrays.asList("1015", "1014"), ids(activity));

        tap(activity, R.id.option_tab, "更多");
        tap(activity, android.R.id.content, "个人");
        tap(activity, android.R.id.content, "信用");
        tap(activity, android.R.id.content, "质押");
        tap(activity, android.R.id.content, "确定");
        // Choosing 个人, 信用 and 质押 under 更多 leaves only 1014.
        assertEquals(Arrays.asList("1014"), ids(activity));

        tap(activity, R.id.option_tab, "额度");
        quota(activity, "0.5", "0.8");
        // A 0.5 to 0.8 quota range matches nothing, leaving an empty list.
        assertEquals(Arrays.asList(), ids(activity));

        // Every tab holding a choice must show the accent text colour, including 类型 after its
        // reset-and-reselect cycle.
        int set = ContextCompat.getColor(activity, R.color.textColorAccent);
        for (String title : new String[]{"类型", "额度", "期限", "更多", "排序"}) {
            assertEquals(title, set, TestServer.find(activity.findViewById(R.id.option_tab), title).getCurrentTextColor());
        }
    }

    @Test
    public void aCustomQuotaOutsideTheCodesBoundsIsRefusedWithItsToast() {
        LoanFilterActivity activity = open("住房快贷", "fast_housing_loan");
        tap(activity, R.id.option_tab, "额度");
        List<String> shown = ids(activity);
        // 0.05 is below the 0.1 minimum, 201 is above the 200 maximum, and 20 to 10 is inverted;
        // each is refused with its own toast.
        quota(activity, "0.05", "10");
        assertEquals("最低价0.1万元", toast());
        quota(activity, "1", "201");
        assertEquals("最高价200万元", toast());
        quota(activity, "20", "10");
        assertEquals("最高价小于最低价，请正确填写", toast());
        // None of the refused ranges may have changed the shown list.
        assertEquals(shown, ids(activity));
        // A range the code accepts reaches the server in 万.
        quota(activity, "150", "200");
        // 150 to 200 passes the checks, so the server filters by it and returns these five
        // products.
        assertEquals(Arrays.asList("1001", "1004", "1005", "1008", "1011"), ids(activity));
    }

    /**
     * Expects the 额度 tab to be open already: it fills both bounds, then taps 确定 in the content
     * view.
     */
    private static void quota(LoanFilterActivity activity, String min, String max) {
        ((EditText) activity.findViewById(R.id.et_min)).setText(min);
        ((EditText) activity.findViewById(R.id.et_max)).setText(max);
        tap(activity, android.R.id.content, "确定");
    }

    static String toast() {
        // Reads the message TextView inside the latest toast's view; the test fails if no toast
        // has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> ids(LoanFilterActivity activity) {
        List<String> ids = new ArrayList<>();
        for (LoanItem item : adapter(activity).getData()) ids.add(item.getId());
        return ids;
    }

    private static void tap(LoanFilterActivity activity, int within, String text) {
        tap(activity.findViewById(within), text);
    }

    /** Lays its window out, then taps the view around the text shown inside the given view. */
    static void tap(View within, String text) {
        View root = within.getRootView();
        // Measures and lays out the whole window on a 1080 by 1920 screen before the text is
        // searched and clicked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = TestServer.find(within, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idles so any request started by the click has completed before the next assertion.
        TestServer.idle();
    }
}
