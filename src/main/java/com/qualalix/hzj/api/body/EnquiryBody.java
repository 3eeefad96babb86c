/*
 * Collects house details for a price enquiry as strings, either set one by one or copied from an
 * earlier EnquiryResult through initData. isNewParamsOk requires the region codes, community name,
 * both floor fields and the area. isUpdateParamsOk requires only the floors and the area, and
 * those are among the fields initData copies. Both checks go through a private notEmpty built on
 * the java8 stream backport. Only id and floor_area can be read back from outside.
 */
package com.qualalix.hzj.api.body;

import android.text.TextUtils;

import com.qualalix.hzj.model.EnquiryResult;

import java.util.Arrays;

import java8.util.stream.StreamSupport;

/**
 * @description: 询价请求
 */
public class EnquiryBody {
    private String id;
    private String community_num;
    /**
     * 房屋资料
     */
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;
    private String community_name;
    private String building_num;
    private String house_num;
    private String located_floor;
    private String total_floor;
    private String floor_area;
    private String property_years;
    private String build_year;
    private String house_toward;
    private String house_type_bathrooms;
    private String house_type_sittingrooms;
    private String house_type_bedrooms;
    private String house_structure;

    private String notes;

    /**
     * Passes only when all seven values are present. Region names, building and house numbers,
     * room counts and notes can all be null.
     */
    public boolean isNewParamsOk() {
        return notEmpty(province_code, city_code, district_code, community_name, located_floor, total_floor, floor_area);
    }

    /**
     * Needs only the floors and the area. A body filled by initData from a result that has those
     * three values passes, even though initData never sets the region or the community.
     */
    public boolean isUpdateParamsOk() {
        return notEmpty(located_floor, total_floor, floor_area);
    }

    /**
     * Returns true only when every argument is non-null and has length above zero per
     * TextUtils.isEmpty, so a string of one space still counts as filled. With no arguments,
     * allMatch on an empty stream returns true.
     */
    private boolean notEmpty(String... texts) {
        return StreamSupport.stream(Arrays.asList(texts)).allMatch(s -> !TextUtils.isEmpty(s));
    }

    /**
     * Copies id, building and house numbers, floors, area, room counts, property years and build
     * year as given, so a null in the result overwrites any earlier value. The region fields,
     * community name, community_num and notes are left untouched, so they must be set separately
     * before isNewParamsOk can pass.
     */
    public void initData(EnquiryResult data) {
        setId(data.getId());
        setBuilding_num(data.getBuilding_num());
        setHouse_num(data.getHouse_num());
        setLocated_floor(data.getLocated_floor());
        setTotal_floor(data.getTotal_floor());
        setFloor_area(data.getFloor_area());
        // Toward and structure arrive as objects with a code, and only that code is stored. A null
        // object skips the setter, which keeps the earlier value and avoids calling getCode on
        // null.
        if (data.getHouse_toward() != null)
            setHouse_toward(data.getHouse_toward().getCode());
        setHouse_type_bedrooms(data.getHouse_type_bedrooms());
        setHouse_type_sittingrooms(data.getHouse_type_sittingrooms());
        setHouse_type_bathrooms(data.getHouse_type_bathrooms());
        // Same guard as for house_toward: only the code is kept, and a null structure leaves the
        // field as it was.
        if (data.getHouse_structure() != null)
            setHouse_structure(data.getHouse_structure().getCode());
        setProperty_years(data.getProperty_years());
        setBuild_year(data.getBuild_year());
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCommunity_num(String community_num) {
        this.community_num = community_num;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setBuilding_num(String building_num) {
        this.building_num = building_num;
    }

    public void setHouse_num(String house_num) {
        this.house_num = house_num;
    }

    public void setLocated_floor(String located_floor) {
        this.located_floor = located_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public void setFloor_area(String floor_area) {
        this.floor_area = floor_area;
    }

    public void setProperty_years(String property_years) {
        this.property_years = property_years;
    }

    public void setBuild_year(String build_year) {
        this.build_year = build_year;
    }

    public void setHouse_toward(String house_toward) {
        this.house_toward = house_toward;
    }

    public void setHouse_structure(String house_structure) {
        this.house_structure = house_structure;
    }

    /**
     * id and floor_area are the only fields with getters. Everything else is write-only from
     * outside.
     */
    public String getFloor_area() {
        return floor_area;
    }

    public void setHouse_type_bathrooms(String house_type_bathrooms) {
        this.house_type_bathrooms = house_type_bathrooms;
    }

    public void setHouse_type_sittingrooms(String house_type_sittingrooms) {
        this.house_type_sittingrooms = house_type_sittingrooms;
    }

    public void setHouse_type_bedrooms(String house_type_bedrooms) {
        this.house_type_bedrooms = house_type_bedrooms;
    }

    public String getId() {
        return id;
    }
}
