/*
 * Stand-in for MPAndroidChart's BarData (v2 API, com.github.mikephil.charting.data), which is not
 * served here: the x labels and the one data set the app gives it.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {

    private List<String> xVals;
    private BarDataSet dataSet;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
