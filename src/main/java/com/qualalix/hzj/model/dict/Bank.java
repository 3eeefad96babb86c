/*
 * Lists the mortgage banks a picker offers, each with a two-digit code and a display name; the
 * picker shows the name.
 */
package com.qualalix.hzj.model.dict;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Des: 房贷银行
 */
public enum Bank implements IPickerViewData {
    ICBC("10", "中国工商银行"),
    CCB("20", "中国建设银行"),
    ABC("30", "中国农业银行"),
    BOC("40", "中国银行"),
    BOCOM("50", "交通银行"),
    CMB("60", "招商银行"),
    SUZHOU("70", "苏州银行"),
    OTHER("80", "其他银行");

    private final String name;
    private final String code;

    /**
     * Takes the code first and the name second, the reverse of the field order, so ICBC gets code
     * "10" and OTHER gets "80".
     */
    Bank(String code, String name) {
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
