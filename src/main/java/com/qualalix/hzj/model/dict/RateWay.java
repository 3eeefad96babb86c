/*
 * Lists the interest-rate modes for a picker; getCode gives the code and getPickerViewText the
 * display text.
 */
package com.qualalix.hzj.model.dict;

import com.contrarywind.interfaces.IPickerViewData;

public enum RateWay implements IPickerViewData {
    LPR("LPR", "按LPR"), FIXED("FIXED", "按固定利率");

    private String name;
    private String code;

    /**
     * Arguments come as code, then display name, which is the reverse of the field order above.
     */
    RateWay(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
