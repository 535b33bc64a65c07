// Stand-in for MPAndroidChart's PieData (the library is served by no registry we reach): x labels plus one PieDataSet.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** What a PieChart shows: the x labels and one data set. */
public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;
    private float valueTextSize = 13f;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    /** Size, in dp, of the values written on the slices. */
    public void setValueTextSize(float size) { this.valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public List<String> getXVals() { return xVals; }

    public PieDataSet getDataSet() { return dataSet; }
}
