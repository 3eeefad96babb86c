/*
 * Starts the app from SplashActivity and builds MainActivity from the Intent the splash started.
 * It lays out the home fragment 1080 wide with unbounded height so every row is bound. It then
 * reads the tab titles, menu names, banner count, recommended product rows and news rows and
 * prints them to standard output. Finally it checks each against what it derives from the Store's
 * raw JSON, read under the store's lock.
 */
package com.qualalix.hzj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.ui.HomeFragment;
import com.qualalix.hzj.ui.MainActivity;
import com.qualalix.hzj.ui.SplashActivity;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * The app's start against the server stand-in: the launcher opens the main screen, whose home page
 * fills from the server. Prints what the first screen shows (the README's start command runs it).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void startShowsTheHomePageFilledFromTheServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on by one second, so work the splash posted within that
        // second runs before its started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestServer.idle();
        View home = homeOf(main).requireView();
        // An UNSPECIFIED height lets the page take its full height, so every RecyclerView row is
        // laid out. The getChildCount loops below depend on that.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        home.layout(0, 0, 1080, home.getMeasuredHeight());

        List<String> tabs = new ArrayList<>();
        collect(main.findViewById(R.id.tab), R.id.title, tabs);
        List<String> menu = texts(home.findViewById(R.id.rv_home_top), R.id.tv_name);
        int banners = ((Banner<?, ?>) home.findViewById(R.id.banner)).getRealCount();
        List<String> products = new ArrayList<>();
        RecyclerView rvLoans = home.findViewById(R.id.rv_recommended_loan);
        for (int i = 0; i < rvLoans.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            for (int id : new int[]{R.id.tv_loan_rate, R.id.tv_desc, R.id.tv_loan_term, R.id.tv_apply_count}) {
                row.add(((TextView) rvLoans.getChildAt(i).findViewById(id)).getText().toString());
            }
            // Fields are joined with " | " so that the check below can split out field 1, the
            // description.
            products.add(String.join(" | ", row));
        }
        List<String> news = new ArrayList<>();
        RecyclerView rvNews = home.findViewById(R.id.rv_fin_life);
        for (int i = 0; i < rvNews.getChildCount(); i++) {
            View row = rvNews.getChildAt(i);
            news.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_time)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_read_count)).getText());
        }
        // System.getProperty returns null when hzj.api.host is unset, and then "null" is printed.
        System.out.println("== HZJ first screen (server " + System.getProperty("hzj.api.host") + ")");
        System.out.println("tabs: " + String.join(" / ", tabs));
        System.out.println("menu: " + String.join(" ", menu));
        System.out.println("banner: " + banners + " ads");
        System.out.println("recommended products:");
        for (String p : products) System.out.println("  " + p);
        System.out.println("latest news:");
        for (String n : news) System.out.println("  " + n);

        Store store = ApiServer.store();
        synchronized (store) {
            assertEquals(List.of("首页", "消息", "我的"), tabs);
            // Expected menu: the store's entries sorted by seq read as a double, then their names.
            assertEquals(store.menu.stream().sorted(Comparator.comparingDouble(m -> m.get("seq").getAsDouble()))
                    .map(m -> str(m, "name")).toList(), menu);
            // Only ads whose status is "ENABLED" count.
            assertEquals(store.ads.stream().filter(a -> "ENABLED".equals(str(a, "status"))).count(), banners);
            // Expected products: those with excellent true and state 1, in store order. They are
            // compared by description.
            List<String> excellent = store.products.stream()
                    .filter(p -> p.has("excellent") && p.get("excellent").getAsBoolean() && p.get("state").getAsInt() == 1)
                    .map(p -> str(p, "product_characteristic")).toList();
            assertEquals(excellent, products.stream().map(p -> p.split(" \\| ")[1]).toList());
            // Expected news: create_ts compared as strings, newest first, the first four, matched
            // against the printed titles.
            assertEquals(store.news.stream().sorted(Comparator.comparing((JsonObject n) -> str(n, "create_ts")).reversed())
                    .limit(4).map(n -> str(n, "title")).toList(), news.stream().map(n -> n.split(" \\| ")[0]).toList());
        }
    }

    private static String str(JsonObject o, String key) {
        // Gson's get returns null for a missing key, so a missing key throws NullPointerException
        // here.
        return o.get(key).getAsString();
    }

    private static HomeFragment homeOf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home page");
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Reads only the laid-out children, hence the full-height layout above.
        for (int i = 0; i < rv.getChildCount(); i++) collect(rv.getChildAt(i), id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // Walks the tree depth first with the parent before its children, so texts come out in
        // layout order. A matching view that is not a TextView throws ClassCastException.
        if (view.getId() == id) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, out);
        }
    }
}
