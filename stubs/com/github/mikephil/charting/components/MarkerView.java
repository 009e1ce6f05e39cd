// Stand-in for MPAndroidChart's MarkerView (2.2.x API shape), written for this app: a view
// inflated from a layout that the LineChart refreshes with the tapped entry and draws over it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // Only inflates the layout; the library also gives it wrap-content layout params, then
        // measures and lays it out.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the entry a tap selected, before the marker is drawn. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal shift of the marker from the entry's point, in pixels. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift of the marker from the entry's point, in pixels. */
    public abstract int getYOffset(float ypos);
}
