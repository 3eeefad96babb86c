/*
 * Lists house structure types for a picker, which shows each constant's name; the codes step by
 * ten from "10".
 */
package com.qualalix.hzj.model.dict;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Des: 房屋结构
 */
public enum Structure implements IPickerViewData {
    STEEL_CONCRETE("10", "钢混结构"),
    FRAME("20", "框架结构"),
    BRICK_CONCRETE("30", "砖混结构"),
    BRICK_WOOD("40", "砖木结构"),
    OTHER("50", "其他结构");

    private final String name;
    private final String code;

    /**
     * The code comes first and the name second, so STEEL_CONCRETE is "10" and OTHER is "50", not
     * the "80" of Bank.OTHER.
     */
    Structure(String code, String name) {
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
