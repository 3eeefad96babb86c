/*
 * Turns a failed request into user feedback and tells the caller whether it is fully handled. A
 * 401, whether it arrives as an HTTP status or as an ApiException code, shows the login-expired
 * toast and returns true. HTTP, IO and other errors get a toast here and return false. Any other
 * ApiException returns false with no toast, leaving the message to the observer's onApiError.
 */
package com.qualalix.hzj.api.error;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import retrofit2.HttpException;

public class ApiErrorHelper {
    public static boolean handleCommonError(Throwable e) {
        Logger.e("http error:" + e);
        if (e instanceof HttpException) {
            // 服务器500的错误等
            HttpException httpException = (HttpException) e;
            if (httpException.code() == ApiErrorCode.HTTP_401) {
                onLoginExpire();
                return true;
            }
            Logger.e("服务暂不可用："  + httpException.code() + "\nmsg:" + httpException.getMessage() + "\ncause:" + httpException.getCause());
            ToastUtils.showShort("服务暂不可用");
        } else if (e instanceof IOException) {
            // 网络连接问题
            ToastUtils.showShort("网络错误，请稍后再试");
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // The ApiException code is text, so the int 401 is compared as "401"; TextUtils.equals
            // does not throw on a null code.
            if (TextUtils.equals(String.valueOf(ApiErrorCode.HTTP_401), apiException.getErrorCode())) {
                onLoginExpire();
                return true;
            }
        } else {
            // This includes the "apiResult is null!" Throwable that the observers raise, so its
            // message is shown as the toast.
            ToastUtils.showLong(e.getMessage());
        }
        return false;
    }

    private static void onLoginExpire() {
        ToastUtils.showShort("登录信息已过期，请重新登录");
    }
}
