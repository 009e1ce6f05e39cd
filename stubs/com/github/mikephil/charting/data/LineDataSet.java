// Stand-in for MPAndroidChart's LineDataSet (2.2.x API shape), written for this app: one series
// of entries with its label, colours and drawing flags.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> mEntries;
    private final String mLabel;
    private boolean mVisible = true;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawCubic = false;
    private boolean mDrawValues = true;
    private float mValueTextSize = 9f;
    private int mValueTextColor = Color.BLACK;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public void setVisible(boolean visible) { mVisible = visible; }
    public void setColor(int color) { mColor = color; }
    public void setCircleColor(int color) { mCircleColor = color; }
    /**
     * Keeps the width as passed, unlike the library, which clamps it to between 0.2 and 10 and
     * converts it from dp to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setCircleRadius(float radius) { mCircleRadius = radius; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public void setDrawCubic(boolean enabled) { mDrawCubic = enabled; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    /**
     * The size is kept as given, whereas the library converts it from dp to pixels before storing
     * it.
     */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public void setValueTextColor(int color) { mValueTextColor = color; }

    @Override public List<Entry> getEntries() { return mEntries; }
    @Override public String getLabel() { return mLabel; }
    @Override public boolean isVisible() { return mVisible; }
    @Override public int getColor() { return mColor; }
    @Override public int getCircleColor() { return mCircleColor; }
    @Override public float getLineWidth() { return mLineWidth; }
    @Override public float getCircleRadius() { return mCircleRadius; }
    @Override public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    @Override public boolean isDrawCubicEnabled() { return mDrawCubic; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    @Override public float getValueTextSize() { return mValueTextSize; }
    @Override public int getValueTextColor() { return mValueTextColor; }
}
