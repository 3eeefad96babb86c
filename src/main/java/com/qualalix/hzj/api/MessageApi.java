/*
 * Declares the message endpoints: a paged list requested with a MessageBody, marking one message
 * read, the home-page message summary, and marking all messages read. readMessage writes its int
 * id into the path as decimal text, e.g. 42 gives message/read/42.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.MessageBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.model.MessageAbstract;
import com.qualalix.hzj.model.MessageWrapper;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessageApi {

    /**
     * 消息列表
     */
    @POST("message/list")
    Observable<ApiPageItemsResult<MessageAbstract>> getMessages(@Body MessageBody body);

    /**
     * 阅读消息
     */
    @GET("message/read/{id}")
    Observable<ApiItemsResult<Object>> readMessage(@Path("id") int message_id);

    /**
     * 首页消息
     */
    @GET("message/index")
    Observable<ApiItemsResult<MessageWrapper>> getMessage();

    /**
     * 全部已读
     */
    @GET("message/readAll")
    Observable<ApiItemsResult<Object>> readAllMessage();

}
