// Stand-in for MPAndroidChart's Easing (2.2.x API shape), written for this app: the easing options
// that ChartsNewFragment and mainlayoutnew pass to LineChart.animateX.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        /**
         * Only two options here; MPAndroidChart's EasingOption lists many more curves.
         */
        Linear, EaseInOutQuart;

        /** Maps the animation's elapsed fraction (0..1) to the fraction of the chart shown. */
        public float ease(float t) {
            if (this == Linear) {
                return t;
            }
            return t < 0.5f ? 8 * t * t * t * t : 1 - 8 * (t - 1) * (t - 1) * (t - 1) * (t - 1);
        }
    }
}
