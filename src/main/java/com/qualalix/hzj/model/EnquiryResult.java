/*
 * Holds one property valuation record: the address from province down to house number, floors,
 * area, structure, orientation, room counts, years, prices, price trends, surroundings, and a risk
 * value and rank. isMoreInfoNotEmpty checks the optional descriptive fields so a caller can tell
 * whether any of them has content. The remaining members only return fields.
 */
package com.qualalix.hzj.model;

import com.qualalix.hzj.util.MyStringUtils;

public class EnquiryResult extends BaseModel {
    private String id;
    private String user_id;
    /**
     * Each place level keeps both a code and a name, read through separate getters.
     */
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;
    private String community_num;
    private String community_name;
    private String building_num;
    private String house_num;
    private String located_floor;
    private String total_floor;
    private String floor_area;
    /**
     * Structure and orientation arrive as name-code pairs rather than plain strings, so the
     * extra-info check tests them only for null.
     */
    private NameCodePair house_structure;
    private NameCodePair house_toward;
    /**
     * Room counts are Strings, passed together to MyStringUtils.notEmpty by the extra-info check.
     */
    private String house_type_bedrooms;
    private String house_type_sittingrooms;
    private String house_type_bathrooms;
    private String property_years;
    private String build_year;
    /**
     * Both prices are ints and read 0 when unset, while the ratio fields beside them stay Strings
     * and read null.
     */
    private int total_price;
    private int price;
    private String price_ring_ratio;
    /**
     * A boolean, so it is false unless set.
     */
    private boolean update_valuation_price;
    private String edit_ts;
    /**
     * A single String, separate from the code and name fields above.
     */
    private String location;
    private String valuation_time;
    // 绿化率
    private String green_rate;
    // 容积率
    private String plot_ratio;
    // 物业公司
    private String property_company;
    // 开发商
    private String developers;
    // 价格同比增长率
    private String price_year_on_year;
    // 风险参考值
    private String risk_value;
    /**
     * Kept as text next to risk_value, with no conversion in this class.
     */
    private String risk_rank;

    /**
     * Evaluates left to right and stops at the first true part. Example: with house_toward null,
     * the room counts rejected by MyStringUtils.notEmpty, and house_structure set, the result is
     * true without checking build_year or property_years. It returns false only when every part is
     * false.
     */
    public boolean isMoreInfoNotEmpty() {
        return house_toward != null ||
                MyStringUtils.notEmpty(house_type_bedrooms, house_type_sittingrooms, house_type_bathrooms) ||
                getHouse_structure() != null ||
                MyStringUtils.notEmpty(build_year) ||
                MyStringUtils.notEmpty(property_years);
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getCommunity_num() {
        return community_num;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getBuilding_num() {
        return building_num;
    }

    public String getHouse_num() {
        return house_num;
    }

    public String getLocated_floor() {
        return located_floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getFloor_area() {
        return floor_area;
    }

    public NameCodePair getHouse_structure() {
        return house_structure;
    }

    public NameCodePair getHouse_toward() {
        return house_toward;
    }

    public String getHouse_type_bedrooms() {
        return house_type_bedrooms;
    }

    public String getHouse_type_sittingrooms() {
        return house_type_sittingrooms;
    }

    public String getHouse_type_bathrooms() {
        return house_type_bathrooms;
    }

    public String getProperty_years() {
        return property_years;
    }

    public String getBuild_year() {
        return build_year;
    }

    public int getTotal_price() {
        return total_price;
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_ring_ratio() {
        return price_ring_ratio;
    }

    public boolean isUpdate_valuation_price() {
        return update_valuation_price;
    }

    public String getEdit_ts() {
        return edit_ts;
    }

    public String getLocation() {
        return location;
    }

    public String getValuation_time() {
        return valuation_time;
    }

    public String getGreen_rate() {
        return green_rate;
    }

    public String getPlot_ratio() {
        return plot_ratio;
    }

    public String getProperty_company() {
        return property_company;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getPrice_year_on_year() {
        return price_year_on_year;
    }

    public String getRisk_value() {
        return risk_value;
    }

    public String getRisk_rank() {
        return risk_rank;
    }
}
