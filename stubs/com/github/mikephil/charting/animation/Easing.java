/*
 * Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart v3.1.0, not served by
 * any registry here): the easing curves chart animations take.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /**
     * Maps the elapsed fraction of an animation to its progress.
     */
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Slow start and slow end: quadratic in, quadratic out. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float t = input * 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    };
}
