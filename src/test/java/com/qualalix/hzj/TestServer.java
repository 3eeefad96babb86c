package com.qualalix.hzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.LoginBody;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.ApiServer;
import stubserver.Store;

/**
 * The one shared start of the API server stand-in for the whole run (the app finds it through the
 * hzj.api.host setting), and the helpers the screen tests share.
 */
public final class TestServer {

    private TestServer() {
    }

    /**
     * Starts the server stand-in once; the app's io work then runs in place, so idle() sees its
     * answer. utilcode keeps the first test's application: it is pointed at this test's one.
     */
    public static void start() {
        Utils.init(RuntimeEnvironment.getApplication());
        ApiServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Logs the mobile in through the app's own API classes, as LoginActivity does, for jobs that start logged in. */
    public static void login(String mobile) {
        start();
        ApiService.getUserApi().getCaptcha(mobile).blockingFirst();
        UserUtils.cacheToken(ApiService.getUserApi()
                .userLogin(new LoginBody(mobile, ApiServer.smsCode(mobile))).blockingFirst().getFirstItem());
        UserUtils.cacheUserInfo(ApiService.getUserApi().getUserInfo().blockingFirst().getFirstItem());
    }

    /** Runs what is queued on the main looper, the server's answers included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out on a 1080 x 1920 screen, so its lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The next screen started (from the application or the top activity), created and loaded. */
    public static <A extends Activity> A startNext(Class<A> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        A activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** The text view that shows this text, in a view or its children (the last child first: a popup lies over the list). */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The rows of a list's adapter. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** The text of a view in a list's row. */
    public static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The server's read count of a news item. */
    public static int readNumber(String newsId) {
        Store store = ApiServer.store();
        synchronized (store) {
            for (JsonObject n : store.news) {
                if (n.get("id").getAsString().equals(newsId)) return n.get("read_number").getAsInt();
            }
        }
        throw new AssertionError("no news " + newsId);
    }
}
