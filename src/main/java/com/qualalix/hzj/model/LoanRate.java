/*
 * Supplies a named rate to a picker, which displays the name from getPickerViewText while the rate
 * string stays available through getRate.
 */
package com.qualalix.hzj.model;

import com.contrarywind.interfaces.IPickerViewData;

public class LoanRate implements IPickerViewData {
    private String name;
    private String rate;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getRate() {
        return rate;
    }
}
