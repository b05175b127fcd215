/*
 * Stand-in for MPAndroidChart's BarDataSet (v2 API, com.github.mikephil.charting.data), which is
 * not served here: the entries of one series and its label.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {

    private List<BarEntry> yVals;
    private String label;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }
}
