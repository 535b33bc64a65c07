// Stand-in for MPAndroidChart's Entry (the library is served by no registry we reach): one value at an x index.
package com.github.mikephil.charting.data;

/** One value of a data set, at the position xIndex of the chart's x labels. */
public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() { return val; }

    public int getXIndex() { return xIndex; }
}
