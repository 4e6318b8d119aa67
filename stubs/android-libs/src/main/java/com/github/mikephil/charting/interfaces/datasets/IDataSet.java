// Stand-in for MPAndroidChart's IDataSet (com.github.mikephil.charting, not served by the
// registry): a labelled list of entries with how to draw them.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    boolean addEntry(T entry);

    void clear();

    String getLabel();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    int getHighLightColor();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    int getValueTextColor();

    YAxis.AxisDependency getAxisDependency();
}
