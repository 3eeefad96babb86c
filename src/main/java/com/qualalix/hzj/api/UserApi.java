/*
 * Declares the account endpoints: requesting an SMS code for a mobile number placed in the path,
 * two login calls that each return a String item, reading and updating the profile, and uploading
 * an avatar. The upload is a multipart POST whose biz_tag=avatar query is fixed in the path, so
 * callers supply only the file part.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.LoginBody;
import com.qualalix.hzj.api.body.ProfileBody;
import com.qualalix.hzj.api.body.QuickLoginBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.model.Avatar;
import com.qualalix.hzj.model.UserInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserApi {

    /**
     * 获取短信验证码
     */
    @GET("auth/send-sms/{mobile}")
    Observable<ApiItemsResult<String>> getCaptcha(@Path("mobile") String mobile);

    /**
     * app用户登录
     */
    @POST("auth/login")
    Observable<ApiItemsResult<String>> userLogin(@Body LoginBody loginBody);

    /**
     * app用户一键登录
     */
    @POST("auth/one-login")
    Observable<ApiItemsResult<String>> userQuickLogin(@Body QuickLoginBody loginBody);

    /**
     * 获取用户的信息
     */
    @GET("personal/info")
    Observable<ApiItemsResult<UserInfo>> getUserInfo();

    /**
     * 设置用户信息
     */
    @POST("personal/update/info")
    Observable<ApiItemsResult<Object>> updateProfile(@Body ProfileBody body);

    /**
     * 头像上传
     */
    @Multipart
    @POST("upload/single?biz_tag=avatar")
    Observable<ApiItemsResult<Avatar>> uploadUserAvatar(@Part MultipartBody.Part file);

}
