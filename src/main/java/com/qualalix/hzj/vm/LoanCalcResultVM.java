/*
 * View model that asks the loan API for a repayment plan under one of two modes, equal interest or
 * equal principal, and keeps each mode's result in its own LiveData. Each load sets the repay mode
 * on the caller's body, sends it to the same calcForLoanAmount endpoint, and posts the item
 * getFirstItem returns. The loadAndGet methods start a request and return the matching LiveData at
 * once, so observers see the previous value, if any, until the response is posted.
 */
package com.qualalix.hzj.vm;

import androidx.lifecycle.MutableLiveData;

import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.body.LoanCalcBody;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.base.vm.BaseViewModel;
import com.qualalix.hzj.model.Repayment;
import com.qualalix.hzj.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class LoanCalcResultVM extends BaseViewModel {

    /**
     * Separate holders, so results of the two modes never overwrite each other.
     */
    private MutableLiveData<Repayment> mEqualInterestLiveData = new MutableLiveData<>();
    private MutableLiveData<Repayment> mEqualPrincipleLiveData = new MutableLiveData<>();

    /**
     * Returned as MutableLiveData, so callers can also set values directly.
     */
    public MutableLiveData<Repayment> getEqualInterest() {
        return mEqualInterestLiveData;
    }

    public MutableLiveData<Repayment> getEqualPrinciple() {
        return mEqualPrincipleLiveData;
    }

    public MutableLiveData<Repayment> loadAndGetEqualInterest(LoanCalcBody loanCalcBody) {
        loadEqualInterest(loanCalcBody);
        return getEqualInterest();
    }

    public MutableLiveData<Repayment> loadAndGetEqualPrinciple(LoanCalcBody loanCalcBody) {
        loadEqualPrinciple(loanCalcBody);
        return getEqualPrinciple();
    }

    /**
     * Changes the caller's body in place; repay_mode is still EQUAL_INTEREST after the call. Both
     * loads share postOnStart and postOnComplete, so running both gives two start and two complete
     * signals.
     */
    public void loadEqualInterest(LoanCalcBody loanCalcBody) {
        loanCalcBody.setRepay_mode(LoanCalcBody.EQUAL_INTEREST);
        ApiService.getApplyAPi().calcForLoanAmount(loanCalcBody)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Repayment>() {
                    @Override
                    public void onComplete() {
                        postOnComplete();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        postOnStart();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Repayment> apiResult) {
                        // The result lands only in the equal-interest holder.
                        mEqualInterestLiveData.postValue(apiResult.getFirstItem());
                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        super.onApiError(apiException);
                        // Default handling first, then the error goes to the base view model's
                        // signal.
                        postOnApiError(apiException);
                    }
                });
    }

    public void loadEqualPrinciple(LoanCalcBody loanCalcBody) {
        // Sets EQUAL_PRINCIPAL on the same body object, replacing any mode set before.
        loanCalcBody.setRepay_mode(LoanCalcBody.EQUAL_PRINCIPAL);
        // Same endpoint as loadEqualInterest; only the repay mode in the body differs.
        ApiService.getApplyAPi().calcForLoanAmount(loanCalcBody)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new ApiItemsObserver<Repayment>() {
                    @Override
                    public void onComplete() {
                        postOnComplete();
                    }

                    @Override
                    public void onStart(Disposable d) {
                        postOnStart();
                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<Repayment> apiResult) {
                        // Goes to the equal-principal holder, leaving the equal-interest result
                        // untouched.
                        mEqualPrincipleLiveData.postValue(apiResult.getFirstItem());
                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        super.onApiError(apiException);
                        postOnApiError(apiException);
                    }
                });
    }
}
