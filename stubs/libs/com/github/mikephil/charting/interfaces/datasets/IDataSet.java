package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart's IDataSet (com.github.mikephil.charting.interfaces.datasets): a chart
 * renderer no registry here serves, so a plain stand-in. What the marker reads of a data set.
 */
public interface IDataSet {
    String getLabel();

    int getColor(int index);
}
