package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter): a chart
 * renderer no registry here serves, so a plain stand-in. An abstract class the app subclasses; by
 * default a value is written with at most two decimals (35000 as "35000") and an axis label is the
 * formatted value. Neither returns null.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
