/*
 * Process-wide cache of region lists for province, city and district selection. Provinces come
 * from an API call started by fetchProvinces and land in a static field; city and district lists
 * are stored by callers and looked up by the code of their parent region. Also supplies a fixed
 * default province and city and a toast for empty province data.
 */
package com.qualalix.hzj.util;

import com.blankj.utilcode.util.ToastUtils;
import com.qualalix.hzj.api.ApiService;
import com.qualalix.hzj.api.observer.ApiItemsObserver;
import com.qualalix.hzj.api.result.ApiItemsResult;
import com.qualalix.hzj.model.RegionItem2;
import com.qualalix.hzj.network.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegionUtils {

    /**
     * Null until a fetchProvinces request succeeds.
     */
    private static List<RegionItem2> sProvinces;
    /**
     * Keyed by province code, so two RegionItem2 objects with the same code share one entry.
     */
    private static Map<String, List<RegionItem2>> sCityMap = new HashMap<>();
    private static Map<String, List<RegionItem2>> sDistrictMap = new HashMap<>();

    public static RegionItem2 getDefaultProvince() {
        // A fresh object on every call, so callers may change it without affecting later defaults.
        RegionItem2 province = new RegionItem2();
        province.setCode("320000");
        province.setName("江苏省");
        return province;
    }

    public static RegionItem2 getDefaultCity() {
        RegionItem2 city = new RegionItem2();
        city.setCode("320500");
        city.setName("苏州市");
        return city;
    }

    public static void toastProvinceDataErr() {
        ToastUtils.showShort("省份数据为空，请稍后再试");
    }

    public static List<RegionItem2> getProvinces() {
        return sProvinces;
    }

    /**
     * 获取省份行政区划
     */
    public static void fetchProvinces() {
        // Returns before the response arrives; getProvinces keeps its old value, possibly null,
        // until onApiSuccess runs.
        ApiService.getHouseApi().getProvinces()
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiItemsObserver<RegionItem2>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onApiSuccess(ApiItemsResult<RegionItem2> apiResult) {
                        sProvinces = apiResult.getItems();
                    }
                });
    }

    public static void putCityList(RegionItem2 province, List<RegionItem2> cityList) {
        // A later list for the same code replaces the earlier one.
        sCityMap.put(province.getCode(), cityList);
    }

    public static List<RegionItem2> getCityList(RegionItem2 province) {
        return sCityMap.get(province.getCode());
    }

    public static void putDistrictList(RegionItem2 city, List<RegionItem2> districtList) {
        sDistrictMap.put(city.getCode(), districtList);
    }

    public static List<RegionItem2> getDistrictList(RegionItem2 city) {
        return sDistrictMap.get(city.getCode());
    }

}
