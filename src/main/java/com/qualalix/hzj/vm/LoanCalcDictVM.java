/*
 * View model that fetches loan-rate dictionary entries for a loan type and term and publishes them
 * through one LiveData. Each getLoanRate call starts a new request and returns that same LiveData,
 * so observers see whichever response is posted last. Start, completion and API errors are
 * forwarded to the base view model's signals.
 */
package com.qualalix.hzj.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.vm.BaseViewModel;
import com.qualalix.hzj.model.LoanRate;
import com.qualalix.hzj.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoanCalcDictVM extends BaseViewModel {

    /**
     * Shared by all requests; a newer result replaces the older one.
     */
    private MutableLiveData<List<LoanRate>> mLiveData = new MutableLiveData<>();

    public LiveData<List<LoanRate>> getLoanRate(String loanType, String loanYears) {
        loadData(loanType, loanYears);
        return mLiveData;
    }

    public LiveData<List<LoanRate>> getLiveData() {
        return mLiveData;
    }

    private void loadData(String loanType, String loanYears) {
        ApiService.getApplyAPi().getLoanRateDict(loanType, loanYears)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<LoanRate>() {
                    @Override
                    public void onComplete() {
                        postOnComplete();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        postOnStart();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<LoanRate> apiResult) {
                        // postValue works from any thread; if several values are posted before the
                        // main thread runs, observers get only the last.
                        mLiveData.postValue(apiResult.getItems());
                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        // Runs the observer's default handling first, then passes the error on.
                        super.onApiError(apiException);
                        postOnApiError(apiException);
                    }
                });
    }
}
