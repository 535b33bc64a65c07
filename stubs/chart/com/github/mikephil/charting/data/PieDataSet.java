// Stand-in for MPAndroidChart's PieDataSet (the library is served by no registry we reach): the slices' values and colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The values of a pie, with a label and the colours its slices take in turn. */
public class PieDataSet {
    private final List<Entry> yVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
        colors.add(0xFF8CA0B3);   // one neutral colour until setColors
    }

    /** Colours as ARGB ints; slice i takes colours[i % colours.length]. */
    public void setColors(int[] colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public List<Integer> getColors() { return Collections.unmodifiableList(colors); }

    public int getColor(int index) { return colors.get(index % colors.size()); }

    public List<Entry> getYVals() { return yVals; }

    public String getLabel() { return label; }

    public float getYValueSum() {
        float sum = 0;
        for (Entry e : yVals) sum += Math.abs(e.getVal());
        return sum;
    }
}
