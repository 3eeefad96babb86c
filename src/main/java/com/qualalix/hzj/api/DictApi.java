package com.qualalix.hzj.api;

import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.model.HomeMenu;
import com.qualalix.hzj.model.LoanOption;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 字典库相关的接口
 */
public interface DictApi {

    /**
     * 首页菜单列表
     */
    @GET("dict/menu")
    Observable<ApiItemsResult<HomeMenu>> getHomeMenu();

    /**
     * 贷款可选条件
     */
    @GET("dict")
    Observable<ApiItemsResult<LoanOption>> getLoanOptions(@Query("code") String code);

}
