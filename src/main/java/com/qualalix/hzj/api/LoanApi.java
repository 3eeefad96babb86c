/*
 * Declares the loan product endpoints: a paged product list filtered by a LoanBody, a recommended
 * list, product detail, the client manager for an id, and saving a consultation request.
 * ApiService builds it with createApi2, so these paths resolve under the app sub-path rather than
 * the plain context path.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.ConsultBody;
import com.qualalix.hzj.api.body.LoanBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.model.ClientManager;
import com.qualalix.hzj.model.LoanDetail;
import com.qualalix.hzj.model.LoanItem;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoanApi {

    /**
     * 列表查询
     */
    @POST("finance/product")
    Observable<ApiPageItemsResult<LoanItem>> getLoanItems(@Body LoanBody loanBody);

    /**
     * 推荐列表
     */
    @GET("finance/product/excellent")
    Observable<ApiItemsResult<LoanItem>> getRecommendItems();

    /**
     * 贷款详情
     */
    @GET("finance/product/{id}")
    Observable<ApiItemsResult<LoanDetail>> getLoanDetail(@Path("id") String id);

    /**
     * 申请咨询
     */
    @POST("product/consult/save/consult")
    Observable<ApiItemsResult<Object>> saveConsult(@Body ConsultBody consultBody);

    /**
     * 咨询经理
     */
    @GET("finance/product/client/{id}")
    Observable<ApiItemsResult<ClientManager>> getManagerMobile(@Path("id") String id);

}
