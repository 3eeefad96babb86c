/*
 * Lists what a renovation is for, as a picker choice shown by its name; the codes step by ten from
 * "10" to "40".
 */
package com.qualalix.hzj.model.dict;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Des: 装修用途
 */
public enum DecoUsage implements IPickerViewData {
    NEW_HOUSE("10", "新房装修"),
    RENOVATION("20", "旧房翻新"),
    PARTIAL("30", "局部改造"),
    FURNITURE("40", "家具家电");

    private final String name;
    private final String code;

    /**
     * The code comes first and the name second, so NEW_HOUSE has code "10" and FURNITURE has "40".
     */
    DecoUsage(String code, String name) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
