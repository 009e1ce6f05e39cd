// Stand-in for MPAndroidChart's XAxis (2.2.x API shape), written for this app: how the LineChart
// draws its x labels.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
    private boolean mAvoidFirstLastClipping = false;
    private float mLabelRotationAngle = 0f;

    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return mAvoidFirstLastClipping; }
    public void setLabelRotationAngle(float angle) { mLabelRotationAngle = angle; }
    public float getLabelRotationAngle() { return mLabelRotationAngle; }
}
