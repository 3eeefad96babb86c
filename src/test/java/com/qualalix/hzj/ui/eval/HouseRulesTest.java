/*
 * Checks the rules behind the house screens, mostly one screen at a time. The community search is
 * built directly with a district code, the edit form with a house from addHouse, and the region
 * picker is checked across a recreate. The other cases cover a trend chart fed from JSON,
 * cancelling the delete dialog, and the list holding three houses. It reuses HouseJobsTest's
 * static helpers for seeding, reading the store, layout and started intents, and starts the test
 * server before each case.
 */
package com.qualalix.hzj.ui.eval;

import static com.qualalix.hzj.ui.eval.HouseJobsTest.addHouse;
import static com.qualalix.hzj.ui.eval.HouseJobsTest.housesOf;
import static com.qualalix.hzj.ui.eval.HouseJobsTest.layout;
import static com.qualalix.hzj.ui.eval.HouseJobsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.model.CommunityItem;
import com.qualalix.hzj.model.PriceTrendWrapper;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.util.ChartUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the house jobs rest on: the community search, the edit form's checks and the server's
 * refusal, the delete confirmation and the add strip's limit.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseRulesTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void searchWaitsForTwoCharactersAndListsOnlyTheDistrictsMatchesInRed() {
        // The district code in the STRING extra limits the search to that district.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCommunityActivity.class).putExtra("STRING", "320508");
        SearchCommunityActivity search = Robolectric.buildActivity(SearchCommunityActivity.class, intent).setup().get();
        TextView input = search.findViewById(R.id.et_search);
        RecyclerView rv = search.findViewById(R.id.recycler_view);

        input.setText("花");
        TestServer.idle();
        // A single character lists nothing at all.
        assertEquals(0, rv.getAdapter().getItemCount());
        // 花园 matches communities of other districts too; only 姑苏区's is listed.
        input.setText("花园");
        TestServer.idle();
        List<?> found = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("沧浪花园", ((CommunityItem) found.get(0)).getName());
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.tv_community_name)).getText();
        // Exactly one colour span marks the match, and it starts at index 2 because 花园 follows the
        // two characters 沧浪.
        ForegroundColorSpan[] red = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(2, name.getSpanStart(red[0]));
        assertEquals(ColorUtils.getColor(R.color.red), red[0].getForegroundColor());
        assertEquals("双塔街道", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

        // Clearing empties the input and hides the clear icon itself.
        search.findViewById(R.id.iv_clear_input).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.iv_clear_input).getVisibility());
    }

    @Test
    public void editNeedsFloorsAndAreaAndServerRefusesAFloorAboveTheTop() {
        TestServer.login("13800001411");
        // Passing a house as the SERIALIZABLE extra opens the form for editing that house.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryActivity.class)
                .putExtra("SERIALIZABLE", addHouse("平江新苑", "SZ0508001", "89"));
        EnquiryActivity edit = Robolectric.buildActivity(EnquiryActivity.class, intent).setup().get();
        View next = edit.findViewById(R.id.btn_next);

        ((TextView) edit.findViewById(R.id.et_area)).setText("");
        // An empty area alone disables the button, although every other field is filled.
        TestServer.idle();
        assertFalse(next.isEnabled());
        ((TextView) edit.findViewById(R.id.et_area)).setText("89");
        ((TextView) edit.findViewById(R.id.et_floor_num)).setText("7");
        TestServer.idle();
        // Floor 7 above a total of 6 still enables the button, so the form does not block it.
        assertTrue(next.isEnabled());
        next.performClick();
        TestServer.idle();

        // The refusal comes back as a custom toast, the form stays open, nothing new is started,
        // and the stored floor is still 5.
        assertTrue(ShadowToast.showedCustomToast("楼层不正确：所在楼层不能高于总楼层", android.R.id.message));
        assertFalse(edit.isFinishing());
        assertNull(nextStarted());
        assertEquals("5", housesOf("13800001411").get(0).located_floor);
    }

    @Test
    public void aRotationWithTheRegionPickerOpenKeepsTheFormAndThePicker() {
        TestServer.login("13800001414");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.idle();
        // Built with no extra, so the form opens for a new house.
        ActivityController<EnquiryActivity> controller = Robolectric.buildActivity(EnquiryActivity.class).setup();
        controller.get().findViewById(R.id.layout_choose_region).performClick();
        TestServer.idle();

        // recreate destroys the activity and builds it again from its saved state, as a rotation
        // does.
        controller.recreate();

        // controller.get() now returns the new instance, and the picker is found again under its
        // empty tag.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aCityMonthWithoutPriceKeepsTheLaterMonthsUnderTheirOwnLabels() {
        // The second month's price is an empty string.
        PriceTrendWrapper trend = new Gson().fromJson("{\"city\":{\"datas\":[{\"xvalue\":\"01月\",\"yvalue\":\"100\"},"
                + "{\"xvalue\":\"02月\",\"yvalue\":\"\"},{\"xvalue\":\"03月\",\"yvalue\":\"120\"}]}}", PriceTrendWrapper.class);
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication(), null);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(chart);
        ChartUtils.initPriceTrendChart(chart);

        ChartUtils.setPriceTrendChart(trend, chart);

        // Entry 1 is March, since the month without a price gives no entry; its x value must still
        // format as 03月, not 02月.
        Entry march = chart.getData().getDataSets().get(0).getEntries().get(1);
        assertEquals("03月", chart.getXAxis().getValueFormatter().getFormattedValue(march.getX()));
    }

    @Test
    public void cancellingTheDeleteKeepsTheHouseAndTheScreen() {
        TestServer.login("13800001412");
        EvalDetailActivity detail = HouseJobsTest.openDetail(addHouse("平江新苑", "SZ0508001", "89"));

        detail.findViewById(R.id.tv_title_right).performClick();
        // Cancel is found by its 取消 label in the latest dialog.
        HouseJobsTest.tapDialogButton("取消");
        TestServer.idle();

        assertFalse(detail.isFinishing());
        // The house is still stored and the screen stays open.
        assertEquals(1, housesOf("13800001412").size());
    }

    @Test
    public void threeHousesLeaveNoAddStrip() {
        TestServer.login("13800001413");
        addHouse("平江新苑", "SZ0508001", "89");
        addHouse("沧浪花园", "SZ0508002", "120");
        addHouse("金阊新城", "SZ0508003", "75");
        RecyclerView houses = HouseJobsTest.openProfileHouses(Robolectric.buildActivity(MainActivity.class).setup().get());

        // All three houses are listed, and the strip is hidden on each card, the last one
        // included.
        assertEquals(3, houses.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View card = houses.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(View.GONE, card.findViewById(R.id.layout_add_house).getVisibility());
        }
    }
}
