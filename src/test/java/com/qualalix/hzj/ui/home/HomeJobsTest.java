/*
 * Exercises the home tab of MainActivity and the WebActivity it opens, under Robolectric, against
 * the API server started before each test. Most tests call startHome, which builds the main screen
 * and lays out the HomeFragment's view so its rows can be tapped. They then tap a menu row, banner
 * page, product or news row, or pull to refresh, and check the screen started next (via
 * TestServer.startNext), its texts and the adapters' data. A news read count is taken with
 * readNumber before and after a tap, so a counted view shows as a difference of one. The web page
 * tests reach the WebView only through its Robolectric shadow: the last loaded URL, the
 * WebChromeClient title callback and back navigation.
 */
package com.qualalix.hzj.ui.home;

import static com.qualalix.hzj.TestServer.data;
import static com.qualalix.hzj.TestServer.layout;
import static com.qualalix.hzj.TestServer.readNumber;
import static com.qualalix.hzj.TestServer.startNext;
import static com.qualalix.hzj.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.adapter.FinLifeAdapter;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanItem;
import com.qualalix.hzj.model.NewsItem;
import com.qualalix.hzj.ui.HomeFragment;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.common.WebActivity;
import com.qualalix.hzj.ui.loan.LoanDetailActivity;
import com.qualalix.hzj.ui.loan.LoanFilterActivity;
import com.qualalix.hzj.ui.news.FinLifeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * The home tab's jobs (menu, banner, recommended products, news, 更多, pull to refresh) and the
 * web page they open, from the main screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // Each test needs the server running before it builds a screen or calls the API.
        TestServer.start();
    }

    @Test
    public void menuShowsCategoriesBySeqAndATapOpensTheCategoryWithItsProducts() {
        Store store = ApiServer.store();
        // The server sends its menu backwards here: the order shown is the app's own, by seq.
        synchronized (store) {
            Collections.reverse(store.menu);
        }
        View home;
        // The order is put back in finally, so the store.menu reads below see the original order
        // even if startHome throws.
        try {
            home = startHome();
        } finally {
            synchronized (store) {
                Collections.reverse(store.menu);
            }
        }
        RecyclerView rv = home.findViewById(R.id.rv_home_top);
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_home_menu).getVisibility());
        List<HomeMenu> menu = data(rv);
        assertEquals(store.menu.size(), menu.size());
        // Strictly increasing seq shows both the sort and that no two shown rows share a seq.
        for (int i = 1; i < menu.size(); i++) assertTrue(menu.get(i - 1).getSeq() < menu.get(i).getSeq());
        assertEquals("住房快贷", text(rv, 0, R.id.tv_name));
        assertTrue(menu.get(0).getIcon().endsWith("/img/menu_fast_housing_loan.png"));

        // Opens the menu row in the second position.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        LoanFilterActivity filter = startNext(LoanFilterActivity.class);
        assertEquals("按揭贷款", filter.getTitle().toString());
        List<LoanItem> items = data(filter.findViewById(R.id.rv));
        long onSale;
        synchronized (store) {
            // Counts the store's products of type "mortgage_loan" with state 1. The category
            // screen must list exactly that many, each carrying that type code.
            onSale = store.products.stream().filter(p -> "mortgage_loan".equals(p.get("type").getAsString())
                    && p.get("state").getAsInt() == 1).count();
        }
        assertEquals(onSale, items.size());
        for (LoanItem item : items) assertEquals("mortgage_loan", item.getProduct_type_code());
    }

    @Test
    public void bannerShowsEnabledAdsInOrderAndATapOpensWhatEachLinksTo() {
        Banner<?, ?> banner = startHome().findViewById(R.id.banner);
        // getRealCount counts the ads themselves, not the loop's extra pages.
        assertEquals(3, banner.getRealCount());

        // order 1, "30": the product's detail
        tapAd(banner, 0);
        LoanDetailActivity detail = startNext(LoanDetailActivity.class);
        assertEquals("住房快贷详情", detail.getTitle().toString());
        assertEquals("苏州银行|房抵e贷", ((TextView) detail.findViewById(R.id.tv_load_name)).getText().toString());

        // order 2, "10": the news page, and a view of it counted
        int read = readNumber("1");
        tapAd(banner, 1);
        assertEquals(ApiServer.store().host + "/hzj-api/page/news/1", urlOf(startNext(WebActivity.class)));
        assertEquals(read + 1, readNumber("1"));

        // order 3, "20": the linked page only
        tapAd(banner, 2);
        assertEquals(ApiServer.store().host + "/hzj-api/page/ad/3", urlOf(startNext(WebActivity.class)));
        assertEquals(read + 1, readNumber("1"));
    }

    @Test
    public void recommendedProductsShowTheirTermsAndATapOpensTheDetail() {
        RecyclerView rv = startHome().findViewById(R.id.rv_recommended_loan);
        List<LoanItem> items = data(rv);
        // The product in the third position is 1012. Its row shows rate, description, term and the
        // consult count.
        assertEquals("1012", items.get(2).getId());
        assertEquals("3.10%", text(rv, 2, R.id.tv_loan_rate));
        assertEquals("首套利率优惠，最长30年", text(rv, 2, R.id.tv_desc));
        assertEquals("60~360个月", text(rv, 2, R.id.tv_loan_term));
        assertEquals("已有860人咨询", text(rv, 2, R.id.tv_apply_count));

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        LoanDetailActivity detail = startNext(LoanDetailActivity.class);
        assertEquals("按揭贷款详情", detail.getTitle().toString());
        assertEquals("建设银行|个人住房按揭贷款", ((TextView) detail.findViewById(R.id.tv_load_name)).getText().toString());
    }

    @Test
    public void latestFourNewsShowAndATapCountsAViewAndOpensThePage() {
        RecyclerView rv = startHome().findViewById(R.id.rv_fin_life);
        List<NewsItem> news = data(rv);
        assertEquals(4, news.size());
        assertEquals("提前还房贷前，先算清这三笔账", text(rv, 3, R.id.tv_title));
        assertEquals("2025-06-12 08:45:00", text(rv, 3, R.id.tv_time));
        int read = readNumber("4");
        // The count label is the number, a space and "阅读".
        assertEquals(read + " 阅读", text(rv, 3, R.id.tv_read_count));

        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        // A news row loads the URL held in its content field.
        assertEquals(news.get(3).getContent(), urlOf(startNext(WebActivity.class)));
        assertEquals(read + 1, readNumber("4"));
    }

    @Test
    public void moreOpensNewsTenToAPageLoadingOnAtTheEndAndRefreshingFromPageOne() {
        startHome().findViewById(R.id.tv_more).performClick();
        FinLifeActivity finLife = startNext(FinLifeActivity.class);
        RecyclerView rv = finLife.findViewById(R.id.rv);
        // The first page holds ten.
        assertEquals(10, data(rv).size());

        layout(rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        // Reaching the last row loads page two. 15 in all means it brought 5, fewer than a page.
        TestServer.idle();
        List<NewsItem> all = data(rv);
        assertEquals(15, all.size());
        assertEquals("公积金异地贷款新规解读", all.get(14).getTitle());
        // A short page is the last: no more loads.
        assertEquals(LoadMoreStatus.End, ((FinLifeAdapter) rv.getAdapter()).getLoadMoreModule().getLoadMoreStatus());

        // Back to the top first, since the pull gesture starts from the top of the list.
        rv.scrollToPosition(0);
        layout(rv);
        pull(finLife.findViewById(R.id.refreshLayout));
        TestServer.idle();
        // The refresh reloads page one only, dropping from 15 back to 10.
        assertEquals(10, data(rv).size());

        int read = readNumber("2");
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ApiServer.store().host + "/hzj-api/page/news/2", urlOf(startNext(WebActivity.class)));
        assertEquals(read + 1, readNumber("2"));
    }

    @Test
    public void pullToRefreshFetchesEverySectionAgainAndStopsTheSpinner() {
        View home = startHome();
        RecyclerView menu = home.findViewById(R.id.rv_home_top);
        RecyclerView loans = home.findViewById(R.id.rv_recommended_loan);
        RecyclerView news = home.findViewById(R.id.rv_fin_life);
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // Empties every section, so whatever shows after the pull must come from the refresh.
        for (RecyclerView rv : List.of(menu, loans, news)) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).setNewInstance(null);
        banner.getAdapter().setDatas(new ArrayList<>());
        // Someone else reads the newest news meanwhile.
        ApiService.getNewsApi().addNewsCount("1").blockingFirst();

        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        pull(refresh);
        // Straight after the pull, before idling, the spinner is still running. Idling lets every
        // section answer and the state return to None.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        TestServer.idle();
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(8, data(menu).size());
        assertEquals(3, banner.getRealCount());
        assertEquals(5, data(loans).size());
        assertEquals(4, data(news).size());
        // The rows are laid out again so the news text reflects the refreshed data. Row 0 must
        // show the count that includes the extra read.
        layout(home);
        assertEquals(readNumber("1") + " 阅读", text(news, 0, R.id.tv_read_count));
    }

    @Test
    public void webPageShowsItsUrlWithTheGivenTitleElseThePagesAndBackClosesIt() throws Exception {
        String url = ApiServer.store().host + "/hzj-api/page/news/3";
        WebActivity.startActivity(url, "金融生活");
        WebActivity titled = startNext(WebActivity.class);
        assertEquals(url, urlOf(titled));
        // A title passed to startActivity wins over the one the page reports.
        receivedTitle(titled, "别的标题");
        assertEquals("金融生活", ((TextView) titled.findViewById(R.id.tv_title)).getText().toString());

        WebActivity.startActivity(url);
        WebActivity web = startNext(WebActivity.class);
        assertEquals(url, urlOf(web));
        // The WebView reports the title of the page the server serves.
        String html;
        // Fetches the same page from the server to learn its real title. The regex's dot does not
        // cross line breaks, so the title must sit on one line.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(title.find());
        receivedTitle(web, title.group(1));
        assertEquals("装修贷和消费贷有什么区别", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // With no page history, back finishes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backGoesBackThroughThePagesOpenedBeforeClosing() {
        WebActivity.startActivity(ApiServer.store().host + "/hzj-api/page/news/3");
        WebActivity web = startNext(WebActivity.class);
        WebView webView = web.findViewById(R.id.web_view);
        // With history reported, back calls goBack exactly once and keeps the activity open.
        shadowOf(webView).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the main screen and returns its laid out home page, filled from the server. */
    private View startHome() {
        // Stores the new screen in main. Returns the first HomeFragment's view and fails the test
        // if there is none.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                View home = f.requireView();
                layout(home);
                return home;
            }
        }
        throw new AssertionError("no home page");
    }

    private static void tapAd(Banner<?, ?> banner, int real) {
        // The loop banner keeps a copy of the last ad before the first: ad i is page i + 1.
        banner.setCurrentItem(real + 1, false);
        // The ViewPager2's first child is its inner RecyclerView. The banner is laid out after
        // setCurrentItem so the chosen page is bound. For example, real 0 taps page 1.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        layout(banner);
        pages.findViewHolderForAdapterPosition(real + 1).itemView.performClick();
    }

    private static String urlOf(WebActivity web) {
        // The last URL the shadow recorded as loaded, or null if none was.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static void receivedTitle(WebActivity web, String title) {
        WebView webView = web.findViewById(R.id.web_view);
        // Calls the activity's WebChromeClient directly, as a real page would when its title
        // arrives.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
    }

    /** A finger pulling the page down from its top past the refresh distance. */
    private static void pull(View refreshLayout) {
        // Laid out first, so the view has a size and the touch points fall inside it.
        layout(refreshLayout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Pairs with actions: down at y 100, moves to 200, 400 and 700, then up at 700. That is a
        // 600 px drag down at x 540.
        float[] ys = {100, 200, 400, 700, 700};
        for (int i = 0; i < actions.length; i++) {
            // All events share downTime t, making them one gesture, and their event times are 10
            // ms apart. recycle hands each obtained event back.
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], 540, ys[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
