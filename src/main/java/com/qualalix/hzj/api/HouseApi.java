/*
 * Declares the real-estate endpoints for region selection, community search and saved property
 * valuations. Region lookups chain by code: provinces, then cities for a province code, then
 * districts for a city code, whose code can feed searchCommunity's district_code. A property is
 * added or updated with an EnquiryBody and otherwise addressed by realEstateId in the path for
 * valuation, detail, price trend and removal; deleteHouse is the only call in these interfaces
 * sent as an HTTP DELETE.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.api.body.EnquiryBody;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.model.CommunityItem;
import com.qualalix.hzj.model.EnquiryResult;
import com.qualalix.hzj.model.PriceTrendWrapper;
import com.qualalix.hzj.model.RegionItem2;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HouseApi {

    /**
     * 省份列表
     */
    @GET("region/provinces")
    Observable<ApiItemsResult<RegionItem2>> getProvinces();

    /**
     * 城市列表
     */
    @GET("region/cities/{provinceCode}")
    Observable<ApiItemsResult<RegionItem2>> getCities(@Path("provinceCode") String provinceCode);

    /**
     * 城区列表
     */
    @GET("region/districts/{cityCode}")
    Observable<ApiItemsResult<RegionItem2>> getDistricts(@Path("cityCode") String cityCode);

    /**
     * 小区查询
     */
    @GET("real-estate/community")
    Observable<ApiItemsResult<CommunityItem>> searchCommunity(@Query("community_name") String communityName,
                                                              @Query("district_code") String districtCode);

    /**
     * 小区估值添加
     */
    @POST("real-estate/add-real-estate")
    Observable<ApiItemsResult<String>> addRealEstate(@Body EnquiryBody enquiryBody);

    /**
     * 小区更新
     */
    @POST("real-estate/update-real-estate")
    Observable<ApiItemsResult<Object>> updateHouse(@Body EnquiryBody enquiryBody);

    /**
     * 小区列表
     */
    @GET("real-estate/query-real-estate")
    Observable<ApiItemsResult<EnquiryResult>> getHouses();

    /**
     * 小区估值
     */
    @GET("real-estate/real-estate-enquiry/{realEstateId}")
    Observable<ApiItemsResult<EnquiryResult>> queryHouse(@Path("realEstateId") String realEstateId);

    /**
     * 小区删除
     */
    @DELETE("real-estate/delete/{realEstateId}")
    Observable<ApiItemsResult<Object>> deleteHouse(@Path("realEstateId") String realEstateId);

    /**
     * 价格趋势
     */
    @GET("real-estate/price-trend/{realEstateId}/{scope}")
    Observable<ApiItemsResult<PriceTrendWrapper>> getPriceTrend(@Path("realEstateId") String realEstateId,
                                                                @Path("scope") String scope);

    /**
     * 小区详情
     */
    @GET("real-estate/real-estate-detail/{realEstateId}")
    Observable<ApiItemsResult<Object>> getHouseDetail(@Path("realEstateId") String realEstateId);
}
