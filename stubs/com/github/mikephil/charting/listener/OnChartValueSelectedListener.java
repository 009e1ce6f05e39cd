// Stand-in for MPAndroidChart's OnChartValueSelectedListener (2.2.x API shape), written for this
// app: told which entry a tap on the LineChart selected.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);
    void onNothingSelected();
}
