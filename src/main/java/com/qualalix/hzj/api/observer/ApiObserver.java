/*
 * Base observer for single-object ApiResult requests. onSubscribe either cancels the request when
 * offline or calls onStart. onNext then rejects a null result as an error, and the call ends in
 * onComplete. Every failure passes through ApiErrorHelper first, and only ApiExceptions the helper
 * leaves unhandled reach onApiError.
 */
package com.qualalix.hzj.api.observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.api.error.ApiErrorHelper;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.result.ApiResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public abstract class ApiObserver<T> implements Observer<ApiResult<T>> {

    @Override
    public final void onSubscribe(Disposable d) {
        // When offline, the request is cancelled and onStart is never called; onError and then
        // onComplete report the failure.
        if (!NetworkUtils.isConnected()) {
            d.dispose();
            onError(new IOException("当前网络不可用，请检查网络连接"));
            return;
        }
        onStart(d);
    }

    @Override
    public final void onNext(ApiResult<T> apiResult) {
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

    public abstract void onStart(Disposable d);

    public abstract void onApiSuccess(ApiResult<T> apiResult);

    /**
     * Overridable default that shows the ApiException message as a long toast. It is not reached
     * for a 401, which the helper reports instead.
     */
    public void onApiError(ApiException apiException) {
        ToastUtils.showLong(apiException.getMessage());
    }
}
