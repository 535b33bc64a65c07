// Stand-in for MPAndroidChart's ColorTemplate (the library is served by no registry we reach): the colour set Opinion uses.
package com.github.mikephil.charting.utils;

/** Colour sets for data sets. */
public final class ColorTemplate {
    private ColorTemplate() { }

    /** Five bright, distinct ARGB colours, one a slice in turn. */
    public static final int[] COLORFUL_COLORS = {
            0xFFE4572E,   // vermilion
            0xFF3A86FF,   // blue
            0xFFFFB400,   // amber
            0xFF2EC4B6,   // teal
            0xFF8E44AD,   // purple
    };
}
