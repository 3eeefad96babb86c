/*
 * Draws all data in one fixed frame with the left Y axis only, so the right axis's settings change
 * nothing here, unlike MPAndroidChart, which draws a right axis by default.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts): a chart
 * renderer no registry here serves, so a plain stand-in. It keeps the data it is given and draws
 * every point in view: the left axis with evenly spread labels and grid lines, X labels from the X
 * axis formatter (one per index, thinned to the label count), each series as a polyline in its
 * colour with its point circles, and the legend. With tapping enabled, a tap picks the nearest
 * point, refreshes the marker with it and draws the marker there. Everything fits the view, so
 * zoom, drag and scale are accepted as they are, as are borders and grid background (never drawn).
 */
public abstract class BarLineChartBase extends Chart {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private Entry highlighted;

    // The plot area and value ranges of the last layout, shared by drawing and tapping.
    private float left, top, right, bottom, minX, maxX, minY, maxY;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setDragXEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /**
     * Has an empty body here, whereas MPAndroidChart's zoom scales the visible range around the
     * given point.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    private boolean hasEntries() {
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                if (!set.getEntries().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private float toX(float x) {
        return left + (x - minX) / (maxX - minX) * (right - left);
    }

    private float toY(float y) {
        return bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    private void computeFrame() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX == minX) {
            minX -= 0.5f;
            maxX += 0.5f;
        }
        if (maxY == minY) {
            minY -= 1;
            maxY += 1;
        }
        float labelWidth = 0;
        if (axisLeft.isEnabled()) {
            paint.setTextSize(axisLeft.getTextSize() * density);
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                labelWidth = Math.max(labelWidth, paint.measureText(yLabel(i)));
            }
            labelWidth += 6 * density;
        }
        XAxis xAxis = getXAxis();
        Legend legend = getLegend();
        // Half a label's room on either side keeps the first and last X labels inside the view.
        left = getPaddingLeft() + labelWidth + 16 * density;
        right = getWidth() - getPaddingRight() - 16 * density;
        top = getPaddingTop() + 8 * density;
        bottom = getHeight() - getPaddingBottom()
                - (xAxis.isEnabled() ? (xAxis.getTextSize() + 8) * density : 0)
                - (legend.isEnabled() ? (legend.getTextSize() + 12) * density : 0);
    }

    private float yValue(int index) {
        int count = Math.max(2, axisLeft.getLabelCount());
        return minY + (maxY - minY) * index / (count - 1);
    }

    private String yLabel(int index) {
        return axisLeft.getValueFormatter().getAxisLabel(yValue(index), axisLeft);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setTextSize(12 * density);
            paint.setColor(getXAxis().getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getNoDataText(), getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeFrame();
        drawYAxis(canvas);
        drawXAxis(canvas);
        drawLines(canvas);
        drawLegend(canvas);
        MarkerView marker = getMarker();
        if (highlighted != null && marker != null) {
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(toX(highlighted.getX()) + offset.x, toY(highlighted.getY()) + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setTextSize(axisLeft.getTextSize() * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < Math.max(2, axisLeft.getLabelCount()); i++) {
            float y = toY(yValue(i));
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(0x1F000000);
                paint.setStrokeWidth(density / 2);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(yLabel(i), left - 6 * density, y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(axisLeft.getAxisLineColor());
        paint.setStrokeWidth(axisLeft.getAxisLineWidth() * density);
        canvas.drawLine(left, top, left, bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        XAxis xAxis = getXAxis();
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        int first = (int) Math.ceil(minX);
        int last = (int) Math.floor(maxX);
        int step = Math.max(1, (int) Math.ceil((last - first + 1f) / Math.max(1, xAxis.getLabelCount())));
        for (int i = first; i <= last; i += step) {
            String label = xAxis.getValueFormatter().getAxisLabel(i, xAxis);
            canvas.drawText(label == null ? "" : label, toX(i), bottom + (xAxis.getTextSize() + 4) * density, paint);
        }
    }

    private void drawLines(Canvas canvas) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) {
                    path.moveTo(toX(e.getX()), toY(e.getY()));
                } else {
                    path.lineTo(toX(e.getX()), toY(e.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * density);
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled()) {
                float radius = set.getCircleRadius() * density;
                for (Entry e : entries) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(toX(e.getX()), toY(e.getY()), radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(toX(e.getX()), toY(e.getY()), radius / 2, paint);
                    }
                }
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        Legend legend = getLegend();
        if (!legend.isEnabled()) {
            return;
        }
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = 12 * density;
        float gap = 4 * density;
        float space = 16 * density;
        float width = 0;
        for (LineDataSet set : data.getDataSets()) {
            width += form + gap + paint.measureText(TextUtils.isEmpty(set.getLabel()) ? "" : set.getLabel()) + space;
        }
        float x = (getWidth() - width + space) / 2;
        float y = getHeight() - getPaddingBottom() - 6 * density;
        for (LineDataSet set : data.getDataSets()) {
            String label = TextUtils.isEmpty(set.getLabel()) ? "" : set.getLabel();
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(2 * density);
            float lineY = y - paint.getTextSize() / 3;
            canvas.drawLine(x, lineY, x + form, lineY, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x + form + gap, y, paint);
            x += form + gap + paint.measureText(label) + space;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isHighlightPerTapEnabled() || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            computeFrame();
            Entry nearest = null;
            int nearestSet = -1;
            double nearestDistance = Double.MAX_VALUE;
            List<LineDataSet> sets = data.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                for (Entry e : sets.get(s).getEntries()) {
                    double distance = Math.hypot(toX(e.getX()) - event.getX(), toY(e.getY()) - event.getY());
                    if (distance < nearestDistance) {
                        nearest = e;
                        nearestSet = s;
                        nearestDistance = distance;
                    }
                }
            }
            // Each tap selects the nearest point again, whereas MPAndroidChart clears the
            // highlight when the point already highlighted is tapped again.
            highlighted = nearest;
            MarkerView marker = getMarker();
            if (marker != null) {
                marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
