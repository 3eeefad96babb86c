/*
 * Declares the footprint endpoints: the history comes back as one item mapping string keys to
 * TrackItem lists, held in a LinkedHashMap so keys keep the order they arrive in, and deletion
 * takes an IdListBody.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.IdListBody;
import com.qualalix.hzj.api.body.PageBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.model.TrackItem;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackApi {

    /**
     * 足迹列表
     */
    @POST("footmarks/history")
    Observable<ApiItemsResult<LinkedHashMap<String, List<TrackItem>>>> getTrackList(@Body PageBody pageBody);

    /**
     * 删除足迹
     */
    @POST("footmarks/delete")
    Observable<ApiItemsResult<Object>> deleteTrack(@Body IdListBody idListBody);
}
