package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): a chart renderer no
 * registry here serves, so a plain stand-in. The line chart declared in layouts; see
 * BarLineChartBase for how it draws.
 */
public class LineChart extends BarLineChartBase {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
