/*
 * Drives the launch path under Robolectric. It builds the splash activity, advances the main
 * looper clock by one second, and then builds the main activity from the intent the splash
 * started. The tab strip is searched recursively for its title views, and each tap goes to the
 * nearest clickable ancestor of a title. The resumed fragment is taken as the page on screen. The
 * test server is started before each test and idled after each step that can change the screen.
 */
package com.qualalix.hzj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualalix.hzj.R;
import com.qualalix.hzj.TestServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: the launcher opens the main screen, whose bottom tabs switch its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void splashOpensMainWhoseTabsSwitchBetweenHomeAndProfile() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper tasks due within the next second, so a start posted with a delay is
        // recorded before getNextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself as well, so it does not stay under the main screen in the
        // back stack.
        assertTrue(splash.isFinishing());

        // Building from the very intent the splash sent gives the main screen the same extras a
        // real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestServer.idle();
        List<TextView> tabs = new ArrayList<>();
        // Titles are gathered depth-first in child order, so indexes 0, 1 and 2 follow the order
        // in which the tab views are nested.
        collectTitles(main.findViewById(R.id.tab), tabs);
        assertEquals("首页", tabs.get(0).getText().toString());
        assertEquals("消息", tabs.get(1).getText().toString());
        assertEquals("我的", tabs.get(2).getText().toString());
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 0 is current at start, and the resumed fragment confirms that the home page is
        // shown, not merely created.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shownPage(main) instanceof HomeFragment);

        // The tab item around the title takes the tap.
        View tab = tabs.get(2);
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        // The tap goes to the title's clickable ancestor, because performClick on the bare title
        // would reach no listener.
        tab.performClick();
        TestServer.idle();
        // The tab at index 2 selects pager item 2, so tab indexes and page indexes line up.
        assertEquals(2, pager.getCurrentItem());
        Fragment profile = shownPage(main);
        assertTrue(profile instanceof ProfileFragment);
        // The profile's description is read from its own view once it is the resumed page.
        TextView desc = profile.requireView().findViewById(R.id.tv_desc);
        assertEquals("点击快速登录", desc.getText().toString());
    }

    /** The one resumed page: the pager resumes only the current one. */
    private static Fragment shownPage(MainActivity main) {
        // Returns the first resumed fragment in the manager's list, or null when none is resumed;
        // an instanceof check on null then fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) return f;
        }
        return null;
    }

    private static void collectTitles(View view, List<TextView> out) {
        // Matches by id, not by class, so only views with the id title are collected, and the cast
        // expects each of them to be a TextView.
        if (view.getId() == R.id.title) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses into every child, so titles nested at any depth under the tab strip are
            // found.
            for (int i = 0; i < group.getChildCount(); i++) collectTitles(group.getChildAt(i), out);
        }
    }
}
