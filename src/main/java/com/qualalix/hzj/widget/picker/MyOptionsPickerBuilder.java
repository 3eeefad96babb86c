/*
 * Wraps the options picker builder with white backgrounds and fixed cancel/done labels and colors,
 * then adds shortcuts that build a picker and load its options. Single-level builds can preselect
 * an item, by string equality or by matching the display text of IPickerViewData items. Two- and
 * three-level builds pass nested lists straight to the picker.
 */
package com.qualalix.hzj.widget.picker;

import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.qualalix.hzj.R;

import java.util.List;

public class MyOptionsPickerBuilder extends OptionsPickerBuilder {

    public MyOptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
        setBgColor(ColorUtils.getColor(R.color.white));
        setTitleBgColor(ColorUtils.getColor(R.color.white));
        setCancelText("取消");
        setCancelColor(ColorUtils.getColor(R.color.textColorAssist));
        setSubmitText("完成");
        setSubmitColor(ColorUtils.getColor(R.color.textColorAccent));
    }

    /**
     * Preselects the first option equal to selectedValue; with no match index 0 is selected, and a
     * null selectedValue leaves the picker's default.
     */
    public OptionsPickerView<String> build(List<String> options, String selectedValue) {
        OptionsPickerView<String> picker = build();
        picker.setPicker(options);

        if(selectedValue != null) {
            int selectedIndex = 0;
            for (int i = 0; i < options.size(); i++) {
                String option = options.get(i);
                if (selectedValue.equals(option)) {
                    selectedIndex = i;
                    break;
                }
            }

            picker.setSelectOptions(selectedIndex);
        }

        return picker;
    }

    public <T> OptionsPickerView<T> build(List<T> options, IPickerViewData selectedValue) {
        OptionsPickerView<T> picker = build();
        picker.setPicker(options);

        // A null value or empty display text skips preselection entirely.
        if(selectedValue != null && !TextUtils.isEmpty(selectedValue.getPickerViewText())) {
            int selectedIndex = 0;
            for (int i = 0; i < options.size(); i++) {
                T option = options.get(i);
                // IPickerViewData items match on equal display text, e.g. texts ["A", "B"] with
                // selected text "B" pick index 1; other items match only the same object.
                if (option instanceof IPickerViewData) {
                    IPickerViewData temp = (IPickerViewData) option;
                    if (selectedValue.getPickerViewText().equals(temp.getPickerViewText())) {
                        selectedIndex = i;
                        break;
                    }
                }else if(selectedValue == option){
                    selectedIndex = i;
                    break;
                }
            }

            picker.setSelectOptions(selectedIndex);
        }

        return picker;
    }

    /**
     * Loads options without choosing a selection, so the picker's default applies.
     */
    public <T> OptionsPickerView<T> build(List<T> optionsList) {
        OptionsPickerView<T> picker = build();
        picker.setPicker(optionsList);
        return picker;
    }

    public <T> OptionsPickerView<T> buildList2(List<T> option1s, List<List<T>> option2s) {
        OptionsPickerView<T> picker = build();
        picker.setPicker(option1s, option2s);
        return picker;
    }

    public <T> OptionsPickerView<T> buildList3(List<T> option1s, List<List<T>> option2s, List<List<List<T>>> option3s) {
        OptionsPickerView<T> picker = build();
        picker.setPicker(option1s, option2s, option3s);
        return picker;
    }
}
