// Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting, not served by the
// registry): a point with float coordinates.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
