// Stand-in for MPAndroidChart's YAxis (2.2.x API shape), written for this app: the value range,
// labels and grid lines of one side of the LineChart.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class YAxis extends ComponentBase {
    private float mAxisMinValue = Float.NaN;
    private float mAxisMaxValue = Float.NaN;
    private DashPathEffect mGridDash;
    private boolean mDrawZeroLine = false;
    private boolean mDrawLimitLinesBehindData = false;

    /** A value set here fixes that end of the axis; NaN leaves it to the data. */
    public void setAxisMinValue(float min) { mAxisMinValue = min; }
    public float getAxisMinValue() { return mAxisMinValue; }
    public void setAxisMaxValue(float max) { mAxisMaxValue = max; }
    public float getAxisMaxValue() { return mAxisMaxValue; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public DashPathEffect getGridDashPathEffect() { return mGridDash; }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }

    /** The app adds no limit lines to an axis, so this stand-in holds none and has none to clear. */
    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) { mDrawLimitLinesBehindData = enabled; }
}
