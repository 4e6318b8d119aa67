// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting, not served by the
// registry): entries drawn as a line, with its circle, fill and highlight settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Holds a line data set's drawing settings in plain fields, returned exactly as set. Unlike
 * MPAndroidChart, setLineWidth neither clamps to 0–10 nor converts dp to pixels, and
 * setCircleRadius takes radii below 1 and stores them unconverted.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private int circleHoleColor = Color.WHITE;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private float highlightLineWidth = 0.5f;
    private boolean horizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    @Override public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    @Override public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    @Override public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
    @Override public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    @Override public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    @Override public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    @Override public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    @Override public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    @Override public float getHighlightLineWidth() { return highlightLineWidth; }
    public void setHighlightLineWidth(float width) { highlightLineWidth = width; }
    @Override public boolean isHorizontalHighlightIndicatorEnabled() { return horizontalHighlightIndicator; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { horizontalHighlightIndicator = enabled; }
}
