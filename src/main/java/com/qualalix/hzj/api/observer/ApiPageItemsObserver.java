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
    private boolean mCommonErrorShown;

    @Override
    public final void onSubscribe(Disposable d) {
        if (!NetworkUtils.isConnected()) {
            d.dispose();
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
        // Every error reaches onApiError, so the list can end its loading; its toast is left out
        // where the common handler already showed one (a 401 or any error that isn't an
        // ApiException).
        mCommonErrorShown = ApiErrorHelper.handleCommonError(e) || !(e instanceof ApiException);
        String errorCode;
        // HTTP errors keep their status as text, e.g. 500 becomes "500". An ApiException keeps
        // its own code; any other error becomes code "0".
        if (e instanceof HttpException) {
            errorCode = String.valueOf(((HttpException) e).code());
        } else if (e instanceof ApiException) {
            errorCode = ((ApiException) e).getErrorCode();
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
        if (!mCommonErrorShown) {
            ToastUtils.showShort(apiException.getMessage());
        }
    }
}
