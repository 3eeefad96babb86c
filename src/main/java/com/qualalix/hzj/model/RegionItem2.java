/*
 * Models a region entry that can appear as a picker item, holding a code, a name, a spell string
 * and nested city and district entries of the same type. The nested codes and names are read
 * through getters that return null when the nested entry is absent instead of throwing.
 * CityComparator sorts entries by spell and puts empty ones first.
 */
package com.qualalix.hzj.model;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Comparator;

/**
 * 区县
 */
public class RegionItem2 extends BaseModel implements IPickerViewData {
    private String province_code;
    private String province_name;
    private String code;
    private String name;
    private String spell;
    /**
     * The nested city is a full RegionItem2, and getCityCode and getCityName read from it.
     */
    private RegionItem2 city;
    private NameCodePair type;
    private String city_code;
    private RegionItem2 district;

    public static class CityComparator implements Comparator<RegionItem2> {

        @Override
        public int compare(RegionItem2 lhs, RegionItem2 rhs) {
            // A null or empty spell sorts before any non-empty one, and two empty spells tie.
            // Non-empty spells fall through to String.compareTo, so "b" compared with "a" gives a
            // positive result.
            String sp1 = lhs.getSpell(), sp2 = rhs.getSpell();
            if (TextUtils.isEmpty(sp1)) {
                if (TextUtils.isEmpty(sp2)) {
                    return 0;
                } else {
                    return -1;
                }
            } else if (TextUtils.isEmpty(sp2)) {
                return 1;
            } else {
                return sp1.compareTo(sp2);
            }
        }
    }

    /**
     * A missing type gives null rather than a NullPointerException.
     */
    public String getTypeCode() {
        return type == null ? null : type.getCode();
    }

    public String getCode() {
        return code;
    }

    /**
     * 市
     */
    public String getCityCode2() {
        // Returns the flat city_code field, which is separate from the nested city read by
        // getCityCode, so the two values are not kept in step.
        return city_code;
    }

    public String getCityCode() {
        return city == null ? null : city.getCode();
    }

    public String getCityName() {
        return city == null ? null : city.getName();
    }

    public String getDistrictCode() {
        return district == null ? null : district.getCode();
    }

    public String getName() {
        return name;
    }

    public String getSpell() {
        return spell;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RegionItem2 getCity() {
        return city;
    }

    public void setCity(RegionItem2 city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        // A null name is shown as an empty string, so the picker never receives null.
        return name == null ? "" : name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
}
