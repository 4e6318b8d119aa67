// Stand-in for MPAndroidChart's CombinedData (com.github.mikephil.charting, not served by the
// registry): line data and bar data shown in one chart. A highlight's data index picks the child
// data: 0 is the line data and 1 the bar data when both are set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        lineData = data;
        collectDataSets();
    }

    public void setData(BarData data) {
        barData = data;
        collectDataSets();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public List<ChartData<? extends IDataSet<? extends Entry>>> getAllData() {
        List<ChartData<? extends IDataSet<? extends Entry>>> all = new ArrayList<>();
        if (lineData != null) all.add(lineData);
        if (barData != null) all.add(barData);
        return all;
    }

    public ChartData<? extends IDataSet<? extends Entry>> getDataByIndex(int index) {
        List<ChartData<? extends IDataSet<? extends Entry>>> all = getAllData();
        return index < 0 || index >= all.size() ? null : all.get(index);
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        ChartData<? extends IDataSet<? extends Entry>> data = getDataByIndex(highlight.getDataIndex());
        return data == null ? null : nearest(data.getDataSetByIndex(highlight.getDataSetIndex()), highlight.getX());
    }

    private void collectDataSets() {
        mDataSets = new ArrayList<>();
        for (ChartData<? extends IDataSet<? extends Entry>> data : getAllData()) mDataSets.addAll(data.getDataSets());
    }
}
