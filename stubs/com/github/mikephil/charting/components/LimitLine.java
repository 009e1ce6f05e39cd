// Stand-in for MPAndroidChart's LimitLine (2.2.x API shape), written for this app: a labelled
// horizontal line at a value, as mainlayoutnew builds them.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private float mTextSize = 10f;
    private DashPathEffect mDash;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    /**
     * Stores the width exactly as given, unlike the library, which clamps it to 0.2–12 and
     * converts it from dp to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setTextSize(float size) { mTextSize = size; }
    public void setLabelPosition(LimitLabelPosition position) { mLabelPosition = position; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
