/*
 * Declares the loan application endpoints: quota calculation, a repayment plan for a given amount,
 * the rate dictionary lookup and submitting a credit application. ApiService builds it with
 * createApi, so paths resolve under the plain context path, and each call yields an Observable of
 * an item result. Retrofit leaves a null @Query value out of the URL, so getLoanRateDict may pass
 * either argument as null.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.ApplyCreditBody;
import com.qualalix.hzj.api.body.LoanCalcBody;
import com.qualalix.hzj.api.body.LoanQuotaCalcBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.model.LoanQuotaCalcResult;
import com.qualalix.hzj.model.LoanRate;
import com.qualalix.hzj.model.Repayment;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApplyAPi {

    /**
     * 贷款额度计算
     */
    @POST("loanApply/quota-calculate")
    Observable<ApiItemsResult<LoanQuotaCalcResult>> calcLoanQuota(@Body LoanQuotaCalcBody body);

    /**
     * 额度换算计算
     */
    @POST("loan-calculator/loan-amount/repay-plan")
    Observable<ApiItemsResult<Repayment>> calcForLoanAmount(@Body LoanCalcBody body);

    /**
     * 获取利率及马上贷字段
     */
    @GET("loan-calculator/loan-rate-dict")
    Observable<ApiItemsResult<LoanRate>> getLoanRateDict(@Query("loan_rate_mod") String loan_rate_mod,
                                                         @Query("periods") String periods);

    /**
     * 申请信贷
     */
    @POST("loanApply/apply-loan")
    Observable<ApiItemsResult<Object>> applyLoan(@Body ApplyCreditBody body);


}
