// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting, not served by the
// registry): a bar's value, or the segments of a stacked bar (its y is then their sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    /** The stack segments, bottom first; null for a plain bar. */
    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] vals) {
        float total = 0;
        for (float v : vals) total += v;
        return total;
    }
}
