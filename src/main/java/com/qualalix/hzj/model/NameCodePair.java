/*
 * Holds a name and a code that can travel in Bundles through BaseModel; a picker lists it by name,
 * which is what getPickerViewText returns.
 */
package com.qualalix.hzj.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A dictionary entry; the picker shows its name.
 */
public class NameCodePair extends BaseModel implements IPickerViewData {
    private String name;
    private String code;

    /**
     * Leaves both fields null, so getPickerViewText then returns null.
     */
    public NameCodePair() {
    }

    public NameCodePair(String name, String code) {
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
