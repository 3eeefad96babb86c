package com.qualalix.hzj.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.qualalix.hzj.TestServer;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.LoginBody;
import com.qualalix.hzj.api.body.NewsBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.observer.ApiPageItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.model.NewsItem;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import stubserver.ApiServer;

/**
 * The rules every screen rests on, through the real stack: ApiService, the shared client,
 * the converters and the observers, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiStackTest {

    /** What an ApiItemsObserver received. */
    private static class Outcome<T> {
        /**
         * Each stays null when no callback of its kind ran, which the failure tests assert.
         */
        ApiItemsResult<T> result;
        ApiException error;
    }

    /**
     * Records success or error into an Outcome, then idles the main looper so the main-thread
     * callbacks have run before the caller reads it.
     */
    private static <T> Outcome<T> call(Observable<ApiItemsResult<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.compose(RxSchedulers.ioMain()).subscribe(new ApiItemsObserver<T>() {
            @Override
            public void onStart(Disposable d) {
            }

            @Override
            public void onApiSuccess(ApiItemsResult<T> apiResult) {
                outcome.result = apiResult;
            }

            @Override
            public void onApiError(ApiException apiException) {
                outcome.error = apiException;
            }

            @Override
            public void onComplete() {
            }
        });
        // Without this the callbacks posted to the main looper would not have run yet, and both
        // fields would still be null.
        TestServer.idle();
        return outcome;
    }

    /** The news an ApiPageItemsObserver received for a page of this size. */
    private static List<NewsItem> news(int size) {
        // Only onApiSuccess adds to the list, so any failure shows up as an empty list.
        List<NewsItem> news = new ArrayList<>();
        ApiService.getNewsApi().getNews(new NewsBody(size)).compose(RxSchedulers.ioMain())
                .subscribe(new ApiPageItemsObserver<NewsItem>() {
                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onApiSuccess(ApiPageItemsResult<NewsItem> apiResult) {
                        news.addAll(apiResult.getItems());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        TestServer.idle();
        return news;
    }

    @Before
    public void setUp() {
        TestServer.start();
        // With no token the interceptor adds no Authorization header, so each test starts logged
        // out until it caches one itself.
        UserUtils.clearToken();
    }

    @Test
    public void pagedSuccessReachesOnApiSuccessWithThePageSizeSent() {
        assertEquals(4, news(4).size());
    }

    @Test
    public void errorStatusReachesOnApiErrorWithTheServersMessage() {
        // No captcha was asked for this mobile, so the server answers with a non-success status;
        // the response converter turns it into an ApiException whose code and message are checked.
        Outcome<String> login = call(ApiService.getUserApi().userLogin(new LoginBody("13900000001", "123456")));

        assertNull(login.result);
        assertEquals("400", login.error.getErrorCode());
        assertEquals("请先获取验证码", login.error.getMessage());
    }

    @Test
    public void http401ToastsTheExpiryWithoutOnApiError() {
        // Without a token the expired login is shown as a toast and onApiError is not called, so
        // both fields stay null.
        Outcome<UserInfo> info = call(ApiService.getUserApi().getUserInfo());

        assertNull(info.result);
        assertNull(info.error);
        assertTrue(ShadowToast.showedCustomToast("登录信息已过期，请重新登录", android.R.id.message));
    }

    @Test
    public void offlineRequestIsCancelledSoNoAnswerFollowsTheError() {
        // With no active network the request is cancelled before it is sent, so the server holds
        // no code for this mobile and a later news call receives nothing.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String mobile = "13900000003";

        Outcome<String> captcha = call(ApiService.getUserApi().getCaptcha(mobile));

        assertNull(captcha.result);
        assertNull(ApiServer.smsCode(mobile));
        assertTrue(news(4).isEmpty());
    }

    @Test
    public void cachedTokenTravelsWithLaterRequests() {
        String mobile = "13900000002";
        // The captcha request makes the server hold a code for this mobile, which the login then
        // sends back.
        call(ApiService.getUserApi().getCaptcha(mobile));
        String token = call(ApiService.getUserApi().userLogin(new LoginBody(mobile, ApiServer.smsCode(mobile)))).result.getFirstItem();
        // Once cached, the token is read by the client's interceptor and sent as a bearer header
        // with the info request.
        UserUtils.cacheToken(token);

        assertEquals(mobile, call(ApiService.getUserApi().getUserInfo()).result.getFirstItem().getMobile());
    }
}
