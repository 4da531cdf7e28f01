package com.finance.emi.calculate.modules.emi_module.ui.graphs.animation;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;

/**
 * Extends TimeInterpolator so instances plug straight into ValueAnimator.setInterpolator.
 * TimeInterpolator needs API 11, hence the lint suppression; ChartAnimator checks the SDK level
 * first.
 */
@SuppressLint("NewApi")
public interface EaseInterpolator extends TimeInterpolator {

    /**
     * Maps a value representing the elapsed fraction of an animation to a
     * value that represents
     * the interpolated fraction.
     * This interpolated value is then multiplied by the change in value of an
     * animation to
     * derive the animated value at the current elapsed animation time.
     * @param input A value between 0 and 1.0 indicating our current point in
     * the animation
     * where 0 represents the start and 1.0 represents the end
     *
     * @return The interpolation value. This value can be more than 1.0 for
     * interpolators which
     * overshoot their targets, or less than 0 for interpolators that undershoot
     * their targets.
     */
    @Override
    float getInterpolation(float input);
}
