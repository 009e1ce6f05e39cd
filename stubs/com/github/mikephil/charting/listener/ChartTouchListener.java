// Stand-in for MPAndroidChart's ChartTouchListener (2.2.x API shape), written for this app: the
// callers use only its ChartGesture kinds, which LineChart reports to OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
