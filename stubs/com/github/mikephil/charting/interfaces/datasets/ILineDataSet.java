// Stand-in for MPAndroidChart's ILineDataSet (2.2.x API shape), written for this app: what
// LineChart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();
    String getLabel();
    boolean isVisible();
    int getColor();
    int getCircleColor();
    float getLineWidth();
    float getCircleRadius();
    boolean isDrawCircleHoleEnabled();
    boolean isDrawCubicEnabled();
    boolean isDrawValuesEnabled();
    float getValueTextSize();
    int getValueTextColor();
}
