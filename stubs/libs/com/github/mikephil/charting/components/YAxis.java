package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a chart renderer no
 * registry here serves, so a plain stand-in. Its labels are always evenly spread from the lowest to
 * the highest value, as a forced label count asks.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
    }
}
