// Stand-in for MPAndroidChart's Legend (2.2.x API shape), written for this app: the shape drawn
// beside each data set's label under the LineChart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) { mForm = form; }
    public LegendForm getForm() { return mForm; }
}
