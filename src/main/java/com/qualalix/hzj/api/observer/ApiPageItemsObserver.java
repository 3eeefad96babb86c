package com.qualalix.hzj.api.observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.api.error.ApiErrorHelper;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.result.ApiPageItemsResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

public abstract class ApiPageItemsObserver<T> implements Observer<ApiPageItemsResult<T>> {

    @Override
    public final void onSubscribe(Disposable d) {
        if (!NetworkUtils.isConnected()) {
            onError(new IOException("当前网络不可用，请检查网络连接"));
            return;
        }
        onStart(d);
    }


    @Override
    public final void onNext(ApiPageItemsResult<T> apiResult) {
        if (apiResult == null) {
            onError(new Throwable("apiResult is null!"));
            return;
        }
        onApiSuccess(apiResult);
    }

    @Override
    public final void onError(Throwable e) {
        // The return value is ignored, so every error also reaches onApiError; a 401 gets the
        // login-expired toast and then this one.
        ApiErrorHelper.handleCommonError(e);
        String errorCode;
        // HTTP errors keep their status as text, e.g. 500 becomes "500". Any other error,
        // including an ApiException, becomes code "0" and its own code is dropped.
        if (e instanceof HttpException) {
            errorCode = String.valueOf(((HttpException) e).code());
        } else {
            errorCode = "0";
        }
        // The message comes straight from the throwable, so subclasses see the raw exception text.
        onApiError(new ApiException(errorCode, e.getMessage()));
        onComplete();
    }

    public abstract void onStart(Disposable d);

    public abstract void onApiSuccess(ApiPageItemsResult<T> apiResult);

    public void onApiError(ApiException apiException) {
        ToastUtils.showShort(apiException.getMessage());
    }
}
