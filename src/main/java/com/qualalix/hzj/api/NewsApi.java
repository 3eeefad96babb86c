/*
 * Declares the news endpoints: home-page adverts with the placement fixed in the path as
 * HOME_PAGE, a paged news list filtered by a NewsBody, and a view-count call keyed by news id that
 * returns a NewsItem result.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.NewsBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.api.result.ApiPageItemsResult;
import com.qualalix.hzj.model.AdItem;
import com.qualalix.hzj.model.NewsItem;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewsApi {

    /**
     * 首页广告
     */
    @GET("adverts/enabled/list/HOME_PAGE")
    Observable<ApiItemsResult<AdItem>> getHomeAd();

    /**
     * 新闻资讯
     */
    @POST("news/page")
    Observable<ApiPageItemsResult<NewsItem>> getNews(@Body NewsBody newsBody);

    /**
     * 新闻资讯查看量
     */
    @GET("news/view/{id}")
    Observable<ApiItemsResult<NewsItem>> addNewsCount(@Path("id") String id);
}
