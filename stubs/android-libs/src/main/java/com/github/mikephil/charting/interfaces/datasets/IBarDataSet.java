// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting, not served by the
// registry): a data set drawn as bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getHighLightAlpha();
}
