/*
 * Declares the favorites endpoints, all five as POSTs with a JSON body. The list takes a
 * CollectionListBody and returns a paged result; add, cancel and the existence check take a
 * CollectionBody; delete takes an IdListBody. ApiService builds it with createApi, so these paths
 * resolve under the plain context path.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.CollectionBody;
import com.qualalix.hzj.api.body.CollectionListBody;
import com.qualalix.hzj.api.body.IdListBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.model.CollectionItem;
import com.qualalix.hzj.model.CollectionStatus;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CollectionApi {

    /**
     * 收藏列表
     */
    @POST("collection/list")
    Observable<ApiPageItemsResult<CollectionItem>> getCollectionList(@Body CollectionListBody body);

    /**
     * 添加收藏
     */
    @POST("collection/add")
    Observable<ApiItemsResult<Object>> addCollection(@Body CollectionBody body);

    /**
     * 取消收藏
     */
    @POST("collection/cancel")
    Observable<ApiItemsResult<Object>> cancelCollection(@Body CollectionBody body);

    /**
     * 删除收藏
     */
    @POST("collection/delete")
    Observable<ApiItemsResult<Object>> deleteCollection(@Body IdListBody body);

    /**
     * 是否已收藏
     */
    @POST("collection/exists")
    Observable<ApiItemsResult<CollectionStatus>> isCollected(@Body CollectionBody body);

}
