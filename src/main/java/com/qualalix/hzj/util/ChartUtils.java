/*
 * Sets up MPAndroidChart line charts for two uses: a single series, through initLineChart then
 * setLineData, and a price trend of up to three series, through initPriceTrendChart then
 * setPriceTrendChart. Each init method hides the chart's parent view and fixes styling, axes and
 * touch behaviour. The matching set method reads the data, shows the parent only when something is
 * left to draw, and maps each point's list index to an x label through IndexAxisValueFormatter.
 * When there are many points it zooms horizontally so the chart scrolls instead of crowding. Every
 * method casts the chart's parent to ViewGroup, so the chart must sit directly inside one.
 */
package com.qualalix.hzj.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.qualalix.hzj.R;
import com.qualalix.hzj.model.PriceTrend;
import com.qualalix.hzj.model.PriceTrendWrapper;
import com.qualalix.hzj.model.XYPair;
import com.qualalix.hzj.widget.chart.XYMarkerView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ChartUtils {
    /**
     * Shown by the chart itself whenever it has no data set.
     */
    private static final String NO_DATA_TEXT = "暂无数据";

    /**
     * Single place where string Y values become floats, so every series is parsed the same way.
     */
    private static float parseFloat(String value) {
        return MyNumberUtils.parseFloat(value);
    }

    /**
     * Turns on horizontal drag and zooms so that about six points fill the width. Zooming by 0
     * first is clamped back to the unzoomed scale, so the second call sets an absolute scale
     * rather than multiplying an earlier one. For example, 12 points gives zoom 2, which shows
     * half the points. Fewer than six points leaves the chart unchanged.
     */
    private static void scaleXAxis(BarLineChartBase barLineChart, int dataCount) {
        if (dataCount >= 6) {
            barLineChart.setDragXEnabled(true);
            barLineChart.zoom(0f, 1f, 0f, 0f);
            float zoom = dataCount / 6f;
            barLineChart.zoom(zoom, 1f, 0f, 0f);
        }
    }

    /**
     * Styles a chart for setLineData and hides its parent until data arrives. Pinch scaling and
     * highlighting on tap or drag are switched off. The legend and the right axis are hidden, and
     * left-axis labels are printed as whole numbers.
     */
    public static void initLineChart(LineChart lineChart) {
        ((ViewGroup) lineChart.getParent()).setVisibility(View.GONE);
        lineChart.setNoDataText(NO_DATA_TEXT);

        // 描述信息
        lineChart.getDescription().setEnabled(false);
        // 边框
        lineChart.setDrawBorders(false);
        // 禁止缩放
        lineChart.setScaleEnabled(false);
        // 点击不高亮
        lineChart.setHighlightPerTapEnabled(false);
        // 滑动不高亮
        lineChart.setHighlightPerDragEnabled(false);
        // 不设置背景色
        lineChart.setDrawGridBackground(false);

        // x轴
        int axisTextColor = ColorUtils.getColor(R.color.textColorAssist);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisTextColor);
        xAxis.setAxisLineWidth(1);
        // With granularity on at its default step of 1, x labels fall on whole indexes, matching
        // the index-based x values used in setLineData.
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);

        // y轴
        YAxis yLeft = lineChart.getAxisLeft();
        yLeft.setDrawGridLines(true);
        yLeft.setTextSize(10);
        yLeft.setTextColor(axisTextColor);
        yLeft.setAxisLineColor(axisTextColor);
        yLeft.setAxisLineWidth(1);
        yLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Rounds to no decimals, so 1234.56 is shown as "1235".
                return String.format(Locale.getDefault(), "%.0f", value);
            }
        });
        YAxis yRight = lineChart.getAxisRight();
        yRight.setEnabled(false);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Draws one series from dataList, or hides the parent view when nothing usable remains. Each
     * point's x is its index in the cleaned list, and its label is the pair's x string at the same
     * position.
     */
    public static void setLineData(List<XYPair> dataList, LineChart lineChart) {
        // Removes null pairs, and pairs with an empty x or y, from the caller's own list. The list
        // must therefore allow removal, and its indexes are dense afterwards, so label i always
        // belongs to entry i.
        cleanList(dataList);
        if (CollectionUtils.isEmpty(dataList)) {
            ((ViewGroup) lineChart.getParent()).setVisibility(View.GONE);
            return;
        }
        ((ViewGroup) lineChart.getParent()).setVisibility(View.VISIBLE);

        LinkedList<Entry> values = new LinkedList<>();
        LinkedList<String> labels = new LinkedList<>();
        int maxLabelLength = 0;
        for (int i = 0; i < dataList.size(); i++) {
            XYPair data = dataList.get(i);
            if (data == null) {
                continue;
            }
            String xValue = data.getXvalue();
            // Tracks the longest label; long labels need scrolling at a lower point count than
            // short ones.
            if (!TextUtils.isEmpty(xValue) && xValue.length() > maxLabelLength) {
                maxLabelLength = xValue.length();
            }
            labels.add(xValue);
            // The XYPair is kept as the entry's data object, next to its index and parsed y.
            values.add(new Entry(i, parseFloat(data.getYvalue()), data));
        }
        int pointColor = ColorUtils.getColor(R.color.colorPrimary);
        LineDataSet dataSet = new LineDataSet(values, "Data Set");
        dataSet.setColors(new int[]{pointColor});
        // 点线
        dataSet.setDrawCircles(true);
        dataSet.setCircleRadius(2.5f);
        dataSet.setCircleColor(pointColor);
        dataSet.setDrawCircleHole(true);
        dataSet.setCircleHoleColor(ColorUtils.getColor(R.color.white));
        // 数据标签
        dataSet.setDrawValues(false);
        // 无高亮线
        dataSet.setHighLightColor(ColorUtils.getColor(R.color.transparent));

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setLabelCount(labels.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        // 图表过宽 开启X轴滑动 缩放
        if (maxLabelLength >= 7 && dataList.size() >= 5 || dataList.size() >= 10) {
            lineChart.setDragXEnabled(true);
            float zoomIndex = dataList.size() / 5f;
            lineChart.zoom(0f, 1f, 0f, 0f);
            lineChart.zoom(zoomIndex, 1f, 0f, 0f);
        }
        YAxis yAxis = lineChart.getAxisLeft();
        // Forces exactly five evenly spaced y labels, whatever the data range.
        yAxis.setLabelCount(5, true);

        lineChart.invalidate();
    }

    private static double getValueMagnitudeOffset(float value) {
        // Returns one tenth of the largest power of ten not above value. For 3456: log10 is 3.54,
        // the floor is 3, and 10^3 / 10 gives 100. A value of 0 gives 0, and a negative value
        // gives NaN.
        return Math.pow(10, Math.floor(Math.log10(value))) / 10;
    }

    /**
     * Styles a chart for setPriceTrendChart and hides its parent until data arrives. It differs
     * from initLineChart in three ways: a bottom-centred horizontal legend uses line icons to name
     * each series, the x granularity is set to 1, and the y labels keep the library's default
     * format.
     */
    public static void initPriceTrendChart(LineChart lineChart) {
        ((ViewGroup) lineChart.getParent()).setVisibility(View.GONE);
        lineChart.setNoDataText(NO_DATA_TEXT);

        // 描述信息
        lineChart.getDescription().setEnabled(false);

        // 自带图例开始
        int axisTextColor = ColorUtils.getColor(R.color.textColorAssist);
        Legend legend = lineChart.getLegend();
        // 小图标
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(18f);
        legend.setFormLineWidth(7f);
        // 文字
        legend.setXEntrySpace(20f);
        legend.setFormToTextSpace(4f);
        legend.setTextSize(12f);
        legend.setTextColor(axisTextColor);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // 自带图例结束

        // 边框
        lineChart.setDrawBorders(false);
        // 禁止缩放
        lineChart.setScaleEnabled(false);
        // 点击不高亮
        lineChart.setHighlightPerTapEnabled(false);
        // 滑动不高亮
        lineChart.setHighlightPerDragEnabled(false);
        // 不设置背景色
        lineChart.setDrawGridBackground(false);

        // x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setTextColor(axisTextColor);
        xAxis.setAxisLineColor(axisTextColor);
        xAxis.setAxisLineWidth(1);
        // Labels step by whole indexes, so IndexAxisValueFormatter gets one label per point
        // position.
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(true);

        // y轴
        YAxis yLeft = lineChart.getAxisLeft();
        yLeft.setDrawGridLines(true);
        yLeft.setTextSize(10);
        yLeft.setTextColor(axisTextColor);
        yLeft.setAxisLineColor(axisTextColor);
        yLeft.setAxisLineWidth(1);
        yLeft.setGranularityEnabled(true);

        // 右边不画
        YAxis yRight = lineChart.getAxisRight();
        yRight.setEnabled(false);
    }

    /**
     * Draws up to three series: community, district and city, added in that order, each in its own
     * colour on the left axis. A missing trend gives a null list and an empty legend name. Points
     * with a null pair or an empty y are skipped but keep their original index as x, so all series
     * line up by position with the labels. Those labels are taken only from the city list, which
     * means an empty city list leaves every x label blank.
     */
    public static void setPriceTrendChart(PriceTrendWrapper dataWrapper, LineChart lineChart) {
        List<XYPair> city = null;
        String cityName = "";
        List<XYPair> district = null;
        String districtName = "";
        List<XYPair> community = null;
        String communityName = "";
        if (dataWrapper != null) {
            PriceTrend cityTrend = dataWrapper.getCity();
            if (cityTrend != null) {
                city = cityTrend.getDatas();
                if (cityTrend.getRegion() != null) {
                    cityName = cityTrend.getRegion().getName();
                }
            }
            PriceTrend districtTrend = dataWrapper.getDistrict();
            if (districtTrend != null) {
                district = districtTrend.getDatas();
                if (districtTrend.getRegion() != null) {
                    districtName = districtTrend.getRegion().getName();
                }
            }
            PriceTrend communityTrend = dataWrapper.getCommunity();
            if (communityTrend != null) {
                community = communityTrend.getDatas();
                if (communityTrend.getRegion() != null) {
                    communityName = communityTrend.getRegion().getName();
                }
            }
        }

        // Parsed as wrapper == null OR all three lists empty. The chart is still drawn if any one
        // series has data.
        if (dataWrapper == null || CollectionUtils.isEmpty(city) && CollectionUtils.isEmpty(district)
                && CollectionUtils.isEmpty(community)) {
            ((ViewGroup) lineChart.getParent()).setVisibility(View.GONE);
            return;
        }
        ((ViewGroup) lineChart.getParent()).setVisibility(View.VISIBLE);

        // Starts empty; each non-empty series adds its own data set below.
        LineData lineData = new LineData();
        int bgColor = ColorUtils.getColor(R.color.white);

        LinkedList<Entry> communityValues = new LinkedList<>();
        LinkedList<String> communityLabels = new LinkedList<>();
        if (CollectionUtils.isNotEmpty(community)) {
            for (int i = 0; i < community.size(); i++) {
                XYPair data = community.get(i);
                if (data == null || TextUtils.isEmpty(data.getYvalue())) {
                    continue;
                }
                communityLabels.add(data.getXvalue());
                // x stays i even when earlier points were skipped, so this series stays aligned
                // with the city labels at the same index.
                communityValues.add(new Entry(i, parseFloat(data.getYvalue()), data));
            }
            int communityColor = ColorUtils.string2Int("#0075FF");
            LineDataSet communityDataSet = new LineDataSet(communityValues, communityName);
            communityDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            communityDataSet.setColor(communityColor);
            // 点线
            communityDataSet.setCircleColor(communityColor);
            communityDataSet.setCircleRadius(2.5f);
            communityDataSet.setDrawCircleHole(true);
            communityDataSet.setCircleHoleColor(bgColor);
            // 高亮线
            communityDataSet.setHighLightColor(ColorUtils.getColor(R.color.transparent));

            lineData.addDataSet(communityDataSet);
        }

        LinkedList<Entry> districtValues = new LinkedList<>();
        if (CollectionUtils.isNotEmpty(district)) {
            for (int i = 0; i < district.size(); i++) {
                XYPair data = district.get(i);
                if (data == null || TextUtils.isEmpty(data.getYvalue())) {
                    continue;
                }
                districtValues.add(new Entry(i, parseFloat(data.getYvalue()), data));
            }
            int districtColor = ColorUtils.string2Int("#FCAA32");
            LineDataSet districtDataSet = new LineDataSet(districtValues, districtName);
            districtDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            districtDataSet.setColor(districtColor);
            // 点线
            districtDataSet.setCircleColor(districtColor);
            districtDataSet.setCircleRadius(2.5f);
            districtDataSet.setDrawCircleHole(true);
            districtDataSet.setCircleHoleColor(bgColor);
            // 高亮线
            districtDataSet.setHighLightColor(ColorUtils.getColor(R.color.transparent));

            lineData.addDataSet(districtDataSet);
        }

        LinkedList<Entry> cityValues = new LinkedList<>();
        // X轴标签取自城市数据
        LinkedList<String> labels = new LinkedList<>();
        if (CollectionUtils.isNotEmpty(city)) {
            int maxLabelLength = 0;
            for (int i = 0; i < city.size(); i++) {
                XYPair data = city.get(i);
                // A label for every index, a point without Y included, as the entries keep theirs.
                labels.add(data == null ? "" : data.getXvalue());
                if (data == null || TextUtils.isEmpty(data.getYvalue())) {
                    continue;
                }
                String xValue = data.getXvalue();
                if (!TextUtils.isEmpty(xValue) && xValue.length() > maxLabelLength) {
                    maxLabelLength = xValue.length();
                }
                // x is the original index i, and the label list above has an entry for every i, so
                // labels and entries line up even across skipped points.
                cityValues.add(new Entry(i, parseFloat(data.getYvalue()), data));
            }
            int cityColor = ColorUtils.string2Int("#5FD5FB");
            LineDataSet cityPriceDataSet = new LineDataSet(cityValues, cityName);
            cityPriceDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            cityPriceDataSet.setColor(cityColor);
            // 点线
            cityPriceDataSet.setCircleColor(cityColor);
            cityPriceDataSet.setCircleRadius(2.5f);
            cityPriceDataSet.setDrawCircleHole(true);
            cityPriceDataSet.setCircleHoleColor(bgColor);
            // 高亮线
            cityPriceDataSet.setHighLightColor(ColorUtils.getColor(R.color.transparent));

            lineData.addDataSet(cityPriceDataSet);
        }

        // 数据显示
        lineData.setDrawValues(false);

        lineChart.setData(lineData);
        XAxis xAxis = lineChart.getXAxis();

        // The count uses only the city and district points that were kept; community points are
        // not counted. For example, with 12 city and 10 district points there are 12 labels and
        // zoom 12/4 = 3, so about four points show per screen.
        int labelCount = Math.max(cityValues.size(), districtValues.size());
        xAxis.setLabelCount(labelCount);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        // Turns horizontal pinch back on after initPriceTrendChart switched scaling off.
        lineChart.setScaleXEnabled(true);
        // There is no zoom-by-0 reset before this call, so the factor multiplies whatever scale
        // the chart already has. A count of 0 asks for zoom 0, which is clamped back to the
        // unzoomed scale.
        lineChart.zoom(labelCount / 4.0f, 1f, 0f, 0f);

        // Must come after setValueFormatter, because the marker reads the x formatter at the
        // moment it is built.
        setMarkerView(lineChart, null);

        // postInvalidate queues the redraw on the UI thread, so this call also works from other
        // threads.
        lineChart.postInvalidate();
    }

    /**
     * Removes, in place, every null pair and every pair whose x or y string is empty. A null or
     * empty list is left untouched.
     */
    private static void cleanList(List<XYPair> dataList) {
        if (CollectionUtils.isNotEmpty(dataList)) {
            Iterator<XYPair> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                XYPair next = iterator.next();
                // 去除脏数据
                if (next == null) {
                    iterator.remove();
                } else if (TextUtils.isEmpty(next.getXvalue()) || TextUtils.isEmpty(next.getYvalue())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Attaches an XYMarkerView, which receives the chart's current x formatter and the given
     * format, and re-enables tap highlighting so the marker can appear. The formatter is read at
     * call time, so set it on the x axis first.
     */
    public static void setMarkerView(Chart chart, String format) {
        // Marker
        chart.setHighlightPerTapEnabled(true);
        XYMarkerView mv = new XYMarkerView(chart.getContext(), chart.getXAxis().getValueFormatter(), format);
        mv.setChartView(chart);
        chart.setMarker(mv);
    }
}
