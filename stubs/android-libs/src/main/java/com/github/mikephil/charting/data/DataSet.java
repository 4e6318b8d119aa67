// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting, not served by the registry):
// the entries of one data set and the settings shared by every kind of data set.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected final List<T> mEntries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean highlightEnabled = true;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public boolean addEntry(T entry) { return mEntries.add(entry); }
    @Override public void clear() { mEntries.clear(); }
    @Override public String getLabel() { return label; }

    @Override public int getColor() { return colors.get(0); }
    @Override public int getColor(int index) { return colors.get(Math.abs(index) % colors.size()); }
    public void setColor(int color) { colors = new ArrayList<>(Collections.singletonList(color)); }
    @Override public List<Integer> getColors() { return colors; }
    /**
     * A null or empty list keeps the current colours here; MPAndroidChart stores the given list as
     * it is.
     */
    public void setColors(List<Integer> colors) { this.colors = colors == null || colors.isEmpty() ? this.colors : colors; }

    @Override public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    @Override public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
}
