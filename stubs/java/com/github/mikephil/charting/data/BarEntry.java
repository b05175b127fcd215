/*
 * Stand-in for MPAndroidChart's BarEntry (v2 API, com.github.mikephil.charting.data), which is not
 * served here: one bar's value and the index of its x label.
 */
package com.github.mikephil.charting.data;

public class BarEntry {

    private float val;
    private int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
