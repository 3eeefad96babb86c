package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data): a chart renderer no
 * registry here serves, so a plain stand-in. The series a chart draws, in the order added. Values are
 * never drawn, so setDrawValues is accepted as it is.
 */
public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData() {
    }

    public LineData(LineDataSet... dataSets) {
        this.dataSets.addAll(Arrays.asList(dataSets));
    }

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * The series holding this very entry, or null.
     */
    public LineDataSet getDataSetForEntry(Entry entry) {
        for (LineDataSet set : dataSets) {
            if (set.getEntries().contains(entry)) {
                return set;
            }
        }
        return null;
    }

    public void setDrawValues(boolean drawValues) {
    }
}
