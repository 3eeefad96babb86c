/*
 * Lighter ApiItemsResult observer that needs only onApiSuccess. onComplete is an empty default and
 * there is no onStart hook, so when connected onSubscribe does nothing and the Disposable is not
 * kept. When offline, it cancels the request and reports through onError like the other observers.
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

public abstract class SimpleApiItemsObserver<T> implements Observer<ApiItemsResult<T>> {

    /**
     * Unlike the other observers this is not final, so a subclass can override it to keep the
     * Disposable; an override that skips super loses the offline check.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (!NetworkUtils.isConnected()) {
            d.dispose();
            onError(new IOException("当前网络不可用，请检查网络连接"));
            return;
        }
    }


    @Override
    public final void onNext(ApiItemsResult<T> apiResult) {
        if (apiResult == null) {
            onError(new Throwable("apiResult is null!"));
            return;
        }
        onApiSuccess(apiResult);
    }

    @Override
    public final void onError(Throwable e) {
        boolean handleCommon = ApiErrorHelper.handleCommonError(e);
        if (e instanceof ApiException && !handleCommon) {
            // 这些错误由子类去处理
            onApiError((ApiException) e);
        }
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    public abstract void onApiSuccess(ApiItemsResult<T> apiResult);

    public void onApiError(ApiException apiException) {
        ToastUtils.showLong(apiException.getMessage());
    }

}
