/*
 * Base observer for ApiItemsResult requests, with the same offline check and error routing as the
 * other Api observers; onNext hands the result straight to onApiSuccess.
 */
package com.qualalix.hzj.api.observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.api.error.ApiErrorHelper;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.result.ApiItemsResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public abstract class ApiItemsObserver<T> implements Observer<ApiItemsResult<T>> {

    @Override
    public final void onSubscribe(Disposable d) {
        // When offline, the request is cancelled, onStart is skipped and onError, then onComplete,
        // runs instead.
        if (!NetworkUtils.isConnected()) {
            d.dispose();
            onError(new IOException("当前网络不可用，请检查网络连接"));
            return;
        }
        onStart(d);
    }

    @Override
    public final void onNext(ApiItemsResult<T> apiResult) {
        onApiSuccess(apiResult);
    }

    @Override
    public final void onError(Throwable e) {
        // This is true for a 401, whose login-expired toast is then the only feedback. When it is
        // false, an ApiException goes on to onApiError.
        boolean handleCommon = ApiErrorHelper.handleCommonError(e);
        if (e instanceof ApiException && !handleCommon) {
            // 这些错误由子类去处理
            onApiError((ApiException) e);
        }
        // onError calls onComplete itself, so subclasses see onComplete at the end of both success
        // and failure.
        onComplete();
    }

    public abstract void onStart(Disposable d);

    public abstract void onApiSuccess(ApiItemsResult<T> apiResult);

    public void onApiError(ApiException apiException) {
        ToastUtils.showLong(apiException.getMessage());
    }
}
