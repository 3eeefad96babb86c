/*
 * Base RxJava observer for requests whose result wraps a list under its first item. onSubscribe
 * checks connectivity before onStart. onNext passes non-null results to onApiSuccess. onError
 * sends every failure through ApiErrorHelper and calls onApiError only for an ApiException the
 * helper did not handle. It then calls onComplete itself, so onComplete ends both successful and
 * failed calls.
 */
package com.qualalix.hzj.api.observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.api.error.ApiErrorHelper;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.result.ApiItemsListDataResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public abstract class ApiItemsListDataObserver<T> implements Observer<ApiItemsListDataResult<T>> {

    @Override
    public final void onSubscribe(Disposable d) {
        // The offline check runs before onStart: when offline the request is cancelled here, and
        // onStart is never called.
        if (!NetworkUtils.isConnected()) {
            d.dispose();
            onError(new IOException("当前网络不可用，请检查网络连接"));
            return;
        }
        onStart(d);
    }


    @Override
    public void onNext(ApiItemsListDataResult<T> apiResult) {
        // A null result becomes an error, so it gets the common toast instead of reaching
        // onApiSuccess.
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

    public abstract void onApiSuccess(ApiItemsListDataResult<T> apiResult);

    /**
     * 默认显示Message
     */
    public void onApiError(ApiException apiException) {
        ToastUtils.showLong(apiException.getMessage());
    }
}
