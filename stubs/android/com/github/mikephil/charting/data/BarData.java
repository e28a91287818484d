// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), not served by Maven
// Central: what a BarChart shows.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet dataSet;

    /**
     * Holds one data set; MPAndroidChart's BarData takes any number.
     */
    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }
}
