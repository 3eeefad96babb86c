/*
 * Lists the renovation contract types for a picker, which shows each constant's name; the codes
 * step by ten from "10".
 */
package com.qualalix.hzj.model.dict;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Des: 装修类型
 */
public enum DecoType implements IPickerViewData {
    LABOUR_ONLY("10", "清包"),
    HALF("20", "半包"),
    FULL("30", "全包");

    private final String name;
    private final String code;

    /**
     * The code comes first and the name second, so LABOUR_ONLY has code "10" and FULL has "30".
     */
    DecoType(String code, String name) {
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
