package com.qualalix.hzj.base.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.qualalix.hzj.api.error.ApiException;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Reports the state of its api requests to the screen (progress on 100, hidden on 200) and stops
 * them when the view model is cleared.
 */
public class BaseViewModel extends ViewModel {

    private final MutableLiveData<ApiStateModel> mApiLiveData = new MutableLiveData<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public LiveData<ApiStateModel> getApiLiveData() {
        return mApiLiveData;
    }

    protected void postOnStart() {
        mApiLiveData.postValue(ApiStateModel.newOnStart());
    }

    protected void postOnComplete() {
        mApiLiveData.postValue(ApiStateModel.newOnComplete());
    }

    protected void postOnApiError(ApiException apiException) {
        mApiLiveData.postValue(ApiStateModel.newOnApiError(apiException));
    }

    /**
     * A request composed with this is disposed in onCleared, so its callbacks no longer run.
     */
    protected <T> ObservableTransformer<T, T> bindUntilDestroy() {
        return upstream -> upstream.doOnSubscribe(mDisposables::add);
    }

    @Override
    protected void onCleared() {
        mDisposables.dispose();
        super.onCleared();
    }
}
