/*
 * Runs each house task end to end through real activities, fragments and dialogs under
 * Robolectric, against the test server started before each case. Each test logs in its own mobile
 * number, seeds houses through the app's API client with addHouse when it needs them, and checks
 * both the screens and the server's stored records through housesOf. Started activities are taken
 * from the application's shadow with nextStarted and then built from that intent, so the screens
 * chain as the app links them. Lists are forced through a fixed 1080 by 1920 layout before view
 * holders are read. Dialogs are searched for number pickers and text buttons by walking their
 * decor view.
 */
package com.qualalix.hzj.ui.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.EnquiryBody;
import com.qualalix.hzj.model.EnquiryResult;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.NameCodePair;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.ProfileFragment;
import com.qualalix.hzj.ui.loan.LoanFilterActivity;
import com.qualalix.hzj.widget.picker.MyRegionPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * The house jobs of the 我的 tab, through the real screens against the server stand-in: add a house,
 * see its valuation and trends, the house list, edit, delete, and the mortgage loan entry.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void addHouseFromProfileStoresItAndOpensItsValuation() {
        // No other test in these classes uses this number, so the houses read back for it belong
        // to this case alone, and the empty list below holds.
        TestServer.login("13800001401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView houses = openProfileHouses(main);
        // No house yet: the add-house empty view opens the form.
        ((BaseQuickAdapter<?, ?>) houses.getAdapter()).getEmptyLayout().getChildAt(0).performClick();
        // The form is built from the intent that the empty view's tap started, taken from the
        // application's shadow.
        EnquiryActivity enquiry = Robolectric.buildActivity(EnquiryActivity.class, nextStarted()).setup().get();

        // 小区 does nothing before a district is picked.
        enquiry.findViewById(R.id.layout_community).performClick();
        // The form's own shadow is checked here because the community search would be started from
        // the form.
        assertNull(shadowOf(enquiry).getNextStartedActivity());

        enquiry.findViewById(R.id.layout_choose_region).performClick();
        // Idle before looking the picker up, so any work started by the tap has run.
        TestServer.idle();
        // The region picker is shown under an empty tag, and that tag is how it is found here.
        MyRegionPickerDialog picker = (MyRegionPickerDialog) enquiry.getSupportFragmentManager().findFragmentByTag("");
        View pickerView = picker.requireView();
        // The province heading is tapped first. Each tapRow then picks one level, and the same
        // rv_prov list serves the city and district levels as the choice deepens.
        pickerView.findViewById(R.id.tv_prov).performClick();
        tapRow(pickerView.findViewById(R.id.rv_prov), "江苏省");
        tapRow(pickerView.findViewById(R.id.rv_prov), "苏州市");
        tapRow(pickerView.findViewById(R.id.rv_prov), "姑苏区");
        // The chosen levels are shown joined by " / " in province, city, district order.
        assertEquals("江苏省 / 苏州市 / 姑苏区", text(enquiry, R.id.tv_choose_region));

        enquiry.findViewById(R.id.layout_community).performClick();
        // The search is started for a result and carries the chosen district's code in the STRING
        // extra, the same code that addHouse pairs with 姑苏区.
        ShadowActivity.IntentForResult search = shadowOf(enquiry).getNextStartedActivityForResult();
        assertEquals("320508", search.intent.getStringExtra("STRING"));
        SearchCommunityActivity searchActivity = Robolectric.buildActivity(SearchCommunityActivity.class, search.intent).setup().get();
        ((TextView) searchActivity.findViewById(R.id.et_search)).setText("平江");
        // Typing sets off the search, and idling lets its answer reach the result list.
        TestServer.idle();
        RecyclerView results = searchActivity.findViewById(R.id.recycler_view);
        // Gives the list a real size so holders exist for its visible rows;
        // findViewHolderForAdapterPosition returns null otherwise.
        layout(results);
        // Tapping the first hit hands it back to the caller and finishes the search screen.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(searchActivity.isFinishing());
        // The two activities were built separately, so the search's result intent is delivered to
        // the form by hand, with the original request intent.
        shadowOf(enquiry).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(searchActivity).getResultIntent());
        assertEquals("平江新苑", text(enquiry, R.id.tv_community));

        ((TextView) enquiry.findViewById(R.id.et_building_num)).setText("3");
        ((TextView) enquiry.findViewById(R.id.et_room_num)).setText("502");
        ((TextView) enquiry.findViewById(R.id.et_floor_num)).setText("5");
        ((TextView) enquiry.findViewById(R.id.et_total_floor_num)).setText("6");
        // Idle so the button's enabled state reflects the four typed fields.
        TestServer.idle();
        // A required field missing (the area): 下一步 stays disabled, nothing can be saved.
        View next = enquiry.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());
        ((TextView) enquiry.findViewById(R.id.et_area)).setText("89");
        // Area was filled in only after the disabled check, so that check pins the missing field
        // to the area alone.
        enquiry.findViewById(R.id.btn_toggle).performClick();
        // The optional fields: orientation, 室/厅/卫, structure, build year, property years.
        enquiry.findViewById(R.id.layout_choose_house_towards).performClick();
        // pick sets picker columns by value: value 1 of the orientation picker reads back below as
        // 朝南.
        pick(1);
        enquiry.findViewById(R.id.layout_choose_house_type).performClick();
        // The three columns are rooms, halls and baths. Values 2, 2, 1 show as 3室 / 2厅 / 1卫, so
        // only the rooms column reads one higher than its value.
        pick(2, 2, 1);
        enquiry.findViewById(R.id.layout_choose_house_structure).performClick();
        // Structure value 0 is saved as 钢混结构, as the stored-record check below shows.
        pick(0);
        enquiry.findViewById(R.id.layout_choose_building_year).performClick();
        // The year picker takes the year itself as its value, so 2008 shows as 2008年 and is stored
        // as 2008.
        pick(2008);
        enquiry.findViewById(R.id.layout_choose_year_count).performClick();
        // Value 3 of the property-years picker is stored as 70, as the record check below shows.
        pick(3);
        TestServer.idle();
        assertEquals("朝南", text(enquiry, R.id.tv_house_towards));
        assertEquals("3室 / 2厅 / 1卫", text(enquiry, R.id.tv_house_type));
        assertEquals("2008年", text(enquiry, R.id.tv_building_year));
        assertTrue(next.isEnabled());
        next.performClick();
        TestServer.idle();

        // Index 0 is this user's only house, read from a copy of the store's records.
        Store.House stored = housesOf("13800001401").get(0);
        // Compares every saved field as the string the server stored, including the names of the
        // chosen orientation and structure.
        assertEquals(Arrays.asList("320508", "平江新苑", "5", "6", "89", "朝南", "3", "钢混结构", "2008", "70"),
                Arrays.asList(stored.district_code, stored.community_name, stored.located_floor, stored.total_floor,
                        stored.floor_area, stored.house_toward.name, stored.house_type_bedrooms,
                        stored.house_structure.name, stored.build_year, stored.property_years));
        // After saving, the form starts the valuation screen with the result as a Serializable
        // extra, whose id and total must match the stored record.
        Intent detail = nextStarted();
        assertEquals(EvalDetailActivity.class.getName(), detail.getComponent().getClassName());
        EnquiryResult result = (EnquiryResult) detail.getSerializableExtra("SERIALIZABLE");
        assertEquals(stored.id, result.getId());
        assertEquals(stored.total_price, result.getTotal_price());
        assertTrue(enquiry.isFinishing());
        // The 我的 list shows the new house.
        assertEquals("平江新苑", houseNames(houses).get(0));
    }

    @Test
    public void valuationShowsFiguresAndSwitchesTrendCharts() {
        TestServer.login("13800001402");
        // Seeds the house straight through the API and skips the form, so this test covers only
        // the valuation screen.
        EnquiryResult house = addHouse("平江新苑", "SZ0508001", "89");
        EvalDetailActivity detail = openDetail(house);

        assertEquals("平江新苑", text(detail, R.id.tv_community_name));
        assertEquals("估价时间：" + house.getValuation_time(), text(detail, R.id.tv_eval_time));
        assertEquals("姑苏区", text(detail, R.id.tv_location));
        // The summary joins area, floor, layout and orientation with " | ", all taken from the
        // fields addHouse sets.
        assertEquals("89㎡ | 5层 | 3室2厅1卫 | 朝南", text(detail, R.id.tv_house_info));
        // The total is shown in ten-thousands with two decimals: a total of 1234567 gives
        // 123.4567, shown as 123.46.
        assertEquals(String.format("%.2f", house.getTotal_price() / 10000f), text(detail, R.id.tv_total_price));
        // Unit price and the two ratios are the server's strings with a unit or percent suffix
        // added.
        assertEquals(house.getPrice() + "元/平", text(detail, R.id.tv_unit_price));
        assertEquals(house.getPrice_year_on_year() + "%", text(detail, R.id.tv_year_ratio));
        assertEquals(house.getPrice_ring_ratio() + "%", text(detail, R.id.tv_ring_ratio));
        assertEquals(house.getRisk_value(), text(detail, R.id.tv_risk_value));
        assertEquals(house.getRisk_rank(), text(detail, R.id.tv_risk_rank));
        assertEquals("姑苏区内风险排名", text(detail, R.id.tv_district_risk));
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_house_info)).getAdapter()).getData();
        // The info list holds six name and code rows, and the first row's code is the full area
        // path down to the street.
        assertEquals(6, rows.size());
        assertEquals("苏州市姑苏区平江路街道", ((NameCodePair) rows.get(0)).getCode());

        // The 6-month chart shows first: community, district and city, six months each.
        LineChart month6 = detail.findViewById(R.id.line_chart_month6);
        LineChart year1 = detail.findViewById(R.id.line_chart_year_1);
        assertTrend(month6, 6);
        // The one-year chart has no data until its button is tapped.
        assertNull(year1.getData());
        ((RadioButton) detail.findViewById(R.id.btn_1_year)).performClick();
        TestServer.idle();
        // After the switch, the one-year chart has 12 points in each series and the six-month
        // chart is hidden.
        assertTrend(year1, 12);
        assertEquals(View.GONE, month6.getVisibility());
        ((RadioButton) detail.findViewById(R.id.btn_6_month)).performClick();
        // These checks run without idling the server, so the switch back takes effect on the tap
        // itself.
        assertEquals(View.VISIBLE, month6.getVisibility());
        assertEquals(View.GONE, year1.getVisibility());
    }

    @Test
    public void profileListsHousesWithAddStripAndTapOpensValuation() {
        TestServer.login("13800001403");
        addHouse("平江新苑", "SZ0508001", "89");
        EnquiryResult second = addHouse("东吴新村", "SZ0506001", "120");   // its price fell last month
        // The main screen is built after both houses exist, so its list holds both when first
        // shown.
        RecyclerView houses = openProfileHouses(Robolectric.buildActivity(MainActivity.class).setup().get());

        // Houses are listed in the order in which they were added.
        assertEquals(Arrays.asList("平江新苑", "东吴新村"), houseNames(houses));
        View last = houses.findViewHolderForAdapterPosition(1).itemView;
        // Each card formats its total in ten-thousands with two decimals, as the valuation screen
        // does.
        assertEquals(String.format("%.2f", second.getTotal_price() / 10000f),
                ((TextView) last.findViewById(R.id.tv_total_price)).getText().toString());
        // A falling month shows 下跌 followed by the ratio string without its first character, its
        // sign, plus a percent sign.
        assertEquals("价格环比上月下跌" + second.getPrice_ring_ratio().substring(1) + "%",
                ((TextView) last.findViewById(R.id.tv_ring_ratio)).getText().toString());
        // The add strip sits on the last card only, while there are fewer than three.
        assertEquals(View.GONE, houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_add_house).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.layout_add_house).getVisibility());
        // The strip on the last card starts the add-house form.
        last.findViewById(R.id.layout_add_house).performClick();
        assertEquals(EnquiryActivity.class.getName(), nextStarted().getComponent().getClassName());

        // card_box is the tappable body of a card, and it opens the valuation with that card's
        // house.
        last.findViewById(R.id.card_box).performClick();
        Intent detail = nextStarted();
        assertEquals(EvalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(second.getId(), ((EnquiryResult) detail.getSerializableExtra("SERIALIZABLE")).getId());
    }

    @Test
    public void editFromValuationSavesNewFiguresAndShowsNewValuation() {
        TestServer.login("13800001404");
        addHouse("平江新苑", "SZ0508001", "89");
        RecyclerView houses = openProfileHouses(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The valuation is opened from the list, not by hand, so that the list's refresh after the
        // edit can be checked.
        houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_box).performClick();
        EvalDetailActivity detail = Robolectric.buildActivity(EvalDetailActivity.class, nextStarted()).setup().get();
        TestServer.idle();

        // Edit finishes the valuation screen and opens the form with the house filled in.
        detail.findViewById(R.id.btn_edit_house).performClick();
        assertTrue(detail.isFinishing());
        EnquiryActivity edit = Robolectric.buildActivity(EnquiryActivity.class, nextStarted()).setup().get();
        TestServer.idle();
        assertEquals("编辑房产", text(edit, R.id.tv_title));
        assertEquals("江苏省 / 苏州市 / 姑苏区", text(edit, R.id.tv_choose_region));
        // Region and community are locked while editing, so only the other fields can change.
        assertFalse(edit.findViewById(R.id.layout_choose_region).isEnabled());
        assertFalse(edit.findViewById(R.id.layout_community).isEnabled());
        assertEquals("估价", text(edit, R.id.btn_next));
        ((TextView) edit.findViewById(R.id.et_area)).setText("120");
        TestServer.idle();
        edit.findViewById(R.id.btn_next).performClick();
        TestServer.idle();

        // Index 0 of this user's records now carries the new area and the same community.
        Store.House stored = housesOf("13800001404").get(0);
        assertEquals("120", stored.floor_area);
        assertEquals("平江新苑", stored.community_name);
        // Saving an edit opens a new valuation screen, whose total must match the recomputed
        // stored total.
        EvalDetailActivity after = Robolectric.buildActivity(EvalDetailActivity.class, nextStarted()).setup().get();
        String total = String.format("%.2f", stored.total_price / 10000f);
        assertEquals(total, text(after, R.id.tv_total_price));
        assertTrue(edit.isFinishing());
        // Laid out again so the holder at position 0 reflects the list's current data.
        layout(houses);
        assertEquals(total, ((TextView) houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_total_price)).getText().toString());
    }

    @Test
    public void deleteAfterConfirmingRemovesHouseClosesScreenAndUpdatesList() {
        TestServer.login("13800001405");
        addHouse("平江新苑", "SZ0508001", "89");
        addHouse("沧浪花园", "SZ0508002", "120");
        RecyclerView houses = openProfileHouses(Robolectric.buildActivity(MainActivity.class).setup().get());
        houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_box).performClick();
        EvalDetailActivity detail = Robolectric.buildActivity(EvalDetailActivity.class, nextStarted()).setup().get();
        TestServer.idle();

        // Delete is the right-hand text of the title bar.
        TextView delete = detail.findViewById(R.id.tv_title_right);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // The confirmation is the latest dialog shown, and its 确定 button is found by its text.
        tapDialogButton("确定");
        TestServer.idle();

        assertTrue(detail.isFinishing());
        // Only the chosen house is removed: the second house stays both on the server and in the
        // list.
        assertEquals(1, housesOf("13800001405").size());
        assertEquals("沧浪花园", housesOf("13800001405").get(0).community_name);
        assertEquals(Arrays.asList("沧浪花园"), houseNames(houses));
    }

    @Test
    public void mortgageLoanOpensLoanFilterForFastHousingLoan() {
        TestServer.login("13800001406");
        EvalDetailActivity detail = openDetail(addHouse("平江新苑", "SZ0508001", "89"));
        detail.findViewById(R.id.btn_house_loan).performClick();

        Intent next = nextStarted();
        assertEquals(LoanFilterActivity.class.getName(), next.getComponent().getClassName());
        // The loan screen is keyed by the menu's code, and fast_housing_loan yields the 住房快贷 title
        // checked below.
        HomeMenu menu = (HomeMenu) next.getSerializableExtra("SERIALIZABLE");
        assertEquals("fast_housing_loan", menu.getCode());
        LoanFilterActivity filter = Robolectric.buildActivity(LoanFilterActivity.class, next).setup().get();
        TestServer.idle();
        assertEquals("住房快贷", text(filter, R.id.tv_title));
    }

    // ------------------------------------------------------------------ helpers

    /** Adds a house of the logged-in user (姑苏区, 5/6层, 3室2厅1卫, 朝南) through the app's API classes and answers its valuation. */
    static EnquiryResult addHouse(String community, String number, String area) {
        // Province, city and district are fixed to 江苏省, 苏州市 and 姑苏区 with their codes, which the
        // screen checks read back.
        EnquiryBody body = new EnquiryBody();
        body.setProvince_code("320000");
        body.setProvince_name("江苏省");
        body.setCity_code("320500");
        body.setCity_name("苏州市");
        body.setDistrict_code("320508");
        body.setDistrict_name("姑苏区");
        body.setCommunity_name(community);
        body.setCommunity_num(number);
        body.setLocated_floor("5");
        body.setTotal_floor("6");
        body.setFloor_area(area);
        body.setHouse_type_bedrooms("3");
        body.setHouse_type_sittingrooms("2");
        body.setHouse_type_bathrooms("1");
        // Toward code 2 is what the valuation later shows as 朝南.
        body.setHouse_toward("2");
        // blockingFirst waits for the first emission, so the request completes on the test thread
        // before the new house's id is read.
        String id = ApiService.getHouseApi().addRealEstate(body).blockingFirst().getFirstItem();
        // The house is queried back so that the returned result holds the server's valuation
        // figures.
        return ApiService.getHouseApi().queryHouse(id).blockingFirst().getFirstItem();
    }

    static EvalDetailActivity openDetail(EnquiryResult house) {
        // Builds the same kind of intent the app sends, with the house as the SERIALIZABLE extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvalDetailActivity.class);
        intent.putExtra("SERIALIZABLE", house);
        EvalDetailActivity detail = Robolectric.buildActivity(EvalDetailActivity.class, intent).setup().get();
        // Idle so the screen's requests have answered before the caller reads it.
        TestServer.idle();
        return detail;
    }

    static List<Store.House> housesOf(String mobile) {
        Store store = ApiServer.store();
        // The records are read while holding the store's monitor, and copied so that later store
        // changes do not show in the returned list.
        synchronized (store) {
            return new ArrayList<>(store.housesOf(store.user(mobile).id));
        }
    }

    static List<String> houseNames(RecyclerView houses) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not its views, so rows that were never laid out still count;
        // each item is cast to EnquiryResult.
        for (Object o : ((BaseQuickAdapter<?, ?>) houses.getAdapter()).getData()) {
            names.add(((EnquiryResult) o).getCommunity_name());
        }
        return names;
    }

    /** A trend chart on screen with the community, district and city series of months points each. */
    private static void assertTrend(LineChart chart, int months) {
        // The chart and its parent must both be visible, since a hidden container also hides a
        // visible chart.
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(View.VISIBLE, ((View) chart.getParent()).getVisibility());
        List<LineDataSet> sets = chart.getData().getDataSets();
        // Series order is community, district and city, labeled with the names that addHouse uses.
        assertEquals(Arrays.asList("平江新苑", "姑苏区", "苏州市"),
                Arrays.asList(sets.get(0).getLabel(), sets.get(1).getLabel(), sets.get(2).getLabel()));
        for (LineDataSet set : sets) assertEquals(months, set.getEntries().size());
    }

    /**
     * Clicks the first TextView in the latest dialog whose text equals label, and throws an
     * AssertionError when none matches.
     */
    static void tapDialogButton(String label) {
        List<NumberPicker> columns = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns, buttons);
        for (TextView b : buttons) {
            // contentEquals compares the characters of any CharSequence, so styled button text
            // still matches.
            if (label.contentEquals(b.getText())) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static RecyclerView openProfileHouses(MainActivity main) {
        // Idle first so the main screen's start-up work has run before the tabs are read.
        TestServer.idle();
        List<TextView> tabs = new ArrayList<>();
        collect(main.findViewById(R.id.tab), tabs);
        View tab = tabs.get(2);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        TestServer.idle();
        // The profile fragment is found by type among the manager's fragments, and its list is
        // laid out before it is returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) {
                RecyclerView rv = f.requireView().findViewById(R.id.rv);
                layout(rv);
                return rv;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static void collect(View view, List<TextView> out) {
        // Same walk as the tab search in the start test: views with the id title, depth-first.
        if (view.getId() == R.id.title) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static Intent nextStarted() {
        // Reads from the application's shadow, which records starts from every activity, and takes
        // the entry off, so each call gives the next start or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void layout(View view) {
        // An exact 1080 by 1920 measure and layout lets RecyclerView create holders for the rows
        // that fit, and rows beyond that height get none.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the row of a list whose tv_name reads name. */
    private static void tapRow(RecyclerView rv, String name) {
        // Idle and lay out each time, because each tap can refill the same list with the next
        // level.
        TestServer.idle();
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // Compares whole texts, so a name never matches a row that only contains it.
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                TestServer.idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Sets the columns of the latest picker dialog and submits it. */
    private static void pick(int... values) {
        List<NumberPicker> columns = new ArrayList<>();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), columns, new ArrayList<>());
        // Values go to the columns in the order in which find met them, and any extra columns keep
        // their values.
        for (int i = 0; i < values.length; i++) columns.get(i).setValue(values[i]);
        // The options pickers say 完成, the year picker 确定.
        tapDialogButton(columns.get(0).getMaxValue() > 2000 ? "确定" : "完成");
    }

    private static void find(View view, List<NumberPicker> columns, List<TextView> buttons) {
        // A NumberPicker's inner views are not searched, so its own text field is never taken for
        // a button.
        if (view instanceof NumberPicker) {
            columns.add((NumberPicker) view);
            return;
        }
        // Buttons are TextViews, so they are collected here together with every plain text view.
        if (view instanceof TextView) buttons.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), columns, buttons);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
