// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting, not served by the
// registry): which value of a chart is highlighted: its x, its data set, its segment in a stacked
// bar, and (in combined data) which child data it belongs to.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final int dataSetIndex;
    private final int stackIndex;
    private int dataIndex = -1;

    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }
}
