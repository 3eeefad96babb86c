/*
 * Lists orientation choices for a picker, each pairing an int code with a display name.
 */
package com.qualalix.hzj.model.dict;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Des: 方向
 */
public enum Towards implements IPickerViewData {
    EAST(1, "朝东"),
    SOUTH(2, "朝南"),
    WEST(3, "朝西"),
    NORTH(4, "朝北"),
    SOUTHEAST(12, "东南"),
    NORTHEAST(14, "东北"),
    SOUTHWEST(32, "西南"),
    NORTHWEST(34, "西北"),
    SOUTH_TO_NORTH(24, "南北");

    private final String name;
    private final int code;

    Towards(int code, String name) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the int code as a String, so SOUTHWEST gives "32", for callers that work with text
     * codes.
     */
    public String getCode() {
        return String.valueOf(code);
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
