/*
 * Two-valued choice for pickers that pairs each boolean with a display name.
 */
package com.qualalix.hzj.model.dict;

import com.contrarywind.interfaces.IPickerViewData;

public enum Bool implements IPickerViewData {
    YES(true, "是"), NO(false, "否");

    /**
     * Holds the value the choice stands for, read back by isBool; YES gives true and NO gives
     * false.
     */
    private boolean bool;
    private String name;

    /**
     * name is the display name, returned by getName and getPickerViewText.
     */
    Bool(boolean bool, String name) {
        this.bool = bool;
        this.name = name;
    }

    public boolean isBool() {
        return bool;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
