/*
 * Declares identity verification endpoints: submitting an AuthBody, and fetching a token or face
 * image URL for a bizId. bizType=hzj is fixed in each GET path, and Retrofit appends bizId after
 * it as a second query parameter.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.AuthBody;
import com.qualalix.hzj.api.result.ApiItemsResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VerifyApi {

    /**
     * 实名认证
     */
    @POST("personal/identity/auth")
    Observable<ApiItemsResult<Object>> idAuth(@Body AuthBody body);

    /**
     * 获取token
     */
    @GET("certification/verify-token?bizType=hzj")
    Observable<ApiItemsResult<String>> getToken(@Query("bizId") String id);

    /**
     * 获取face
     */
    @GET("certification/face-image-url?bizType=hzj")
    Observable<ApiItemsResult<String>> getFaceImage(@Query("bizId") String id);

}
