package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: the
 * settings a builder hands to its picker.
 */
public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int bgColor = Color.WHITE;
    public int titleBgColor = 0xFFF5F5F5;
    public String cancelText = "取消";
    public int cancelColor = 0xFF666666;
    public String submitText = "确定";
    public int submitColor = 0xFF1E88E5;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
