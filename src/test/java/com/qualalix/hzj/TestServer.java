package com.qualalix.hzj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.LoginBody;
import com.qualalix.hzj.util.UserUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.RuntimeEnvironment;
import stubserver.ApiServer;

/**
 * The one shared start of the API server stand-in for the whole run (the app finds it through the
 * hzj.api.host setting), and the main-looper helper the screen tests use.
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
}
