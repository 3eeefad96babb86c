package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a
 * picker with a year column (1900 to 2100, the current year first); submit reports 1 January of
 * the picked year.
 */
public class TimePickerView extends BasePickerView {

    private NumberPicker mYear;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void addColumns(LinearLayout row) {
        mYear = newColumn(row);
        mYear.setMinValue(1900);
        mYear.setMaxValue(2100);
        mYear.setWrapSelectorWheel(false);
        mYear.setValue(Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    protected void onSubmit(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), Calendar.JANUARY, 1);
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
