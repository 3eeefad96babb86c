/*
 * Chart marker that shows a highlighted entry's x label and a y value above the touched point. The
 * constructor inflates the marker layout and keeps its two text views, an x-axis formatter and an
 * optional y format string. refreshContent fills them on each highlight, and getOffset places the
 * marker centered above the point.
 */
package com.qualalix.hzj.widget.chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.qualalix.hzj.R;

import java.util.Locale;

public class XYMarkerView extends MarkerView {

    private final TextView tv_key;
    private final TextView tv_value;
    private final ValueFormatter xAxisValueFormatter;

    /**
     * When null or empty, the value line is built from the data set label instead.
     */
    private final String mYValueFormat;

    public XYMarkerView (Context context, ValueFormatter xAxisValueFormatter, String yValueFormat) {
        super (context, R.layout.chart_xy_marker_view);

        this.xAxisValueFormatter = xAxisValueFormatter;
        tv_key = findViewById (R.id.tv_key);
        tv_value = findViewById (R.id.tv_value);
        mYValueFormat = yValueFormat;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent (Entry e, Highlight highlight) {

        String label = null;
        int colorBG = 0;
        YAxis yAxis = null;
        Chart chart = getChartView ();
        // Only bar/line charts supply a left axis, label and color; otherwise label stays null,
        // colorBG 0, and y is shown unformatted.
        if (chart instanceof BarLineChartBase) {
            BarLineChartBase lineChart = (BarLineChartBase) chart;
            yAxis = lineChart.getAxisLeft ();
            IDataSet set = lineChart.getData ().getDataSetForEntry (e);
            label = set.getLabel ();
            colorBG = set.getColor ((int) e.getX ());
        }

        tv_key.setText (StringUtils.null2Length0 (xAxisValueFormatter.getFormattedValue (e.getX ())));
        if (!TextUtils.isEmpty (mYValueFormat)) {
            String text = String.format (
                    Locale.getDefault (),
                    mYValueFormat,
                    null == yAxis ? e.getY () : yAxis.getValueFormatter ().getFormattedValue (e.getY ())
            );
            tv_value.setText (text);
        } else {
            StringBuilder builder = new StringBuilder ();
            if (!TextUtils.isEmpty (label)) {
                builder.append (label).append (":");
            }
            // Only these two labels get a value: "房价" uses the axis formatter, "售租比" the raw y;
            // other labels show just "label:".
            if (TextUtils.equals ("房价", label)) {
                builder.append (null == yAxis ? e.getY () : yAxis.getValueFormatter ().getFormattedValue (e.getY ()));
            } else if (TextUtils.equals ("售租比", label)) {
                builder.append (e.getY ());
            }
            tv_value.setText (builder);
        }

        // Tint lists on compound drawables exist from API 23; colorBG 0 means no color was found,
        // so no tint is applied.
        if (0 != colorBG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ColorStateList colorStateList = new ColorStateList (new int[][]{new int[0]}, new int[]{colorBG});
            tv_value.setCompoundDrawableTintList (colorStateList);
        }

        super.refreshContent (e, highlight);
    }

    @Override
    public MPPointF getOffset () {
        // Shifts left by half the width and up by the full height, e.g. a 120x60 marker gets (-60,
        // -60), centering it above the point.
        return new MPPointF (-(getWidth () / 2), -getHeight ());
    }
}
