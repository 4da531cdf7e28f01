package com.finance.emi.calculate.modules.emi_module.ui.graphs.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;

/**
 * Holds the X and Y drawing phases a chart reads while rendering. Both start at 1f, so a chart
 * that is never animated draws fully.
 */
public class ChartAnimator {
    /**
     * the number indicating the current progress in the X axis of the animation that should be drawn.
     * 0.0`1.0 : 0% to 100% */
    protected float phaseX = 1f;
    /**
     * the number indicating the current progress in the Y axis of the animation that should be drawn.
     * 0.0`1.0 : 0% to 100% */
    protected float phaseY = 1f;

    public ChartAnimator() {
        // do nothing
    }

    /**
     * constructor to set the listener notified on each animation update
     * @param listener
     */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener){
        mUpdateListener = listener;
    }

    private ValueAnimator.AnimatorUpdateListener mUpdateListener;

    /**
     * Gets the Y axis phase of the animation.
     *
     * @return float value of phase
     */
    public float getPhaseY() {
        return phaseY;
    }

    /**
     * Gets the X axis phase of the animation.
     *
     * @return float value of phase
     */
    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }

    /**
     * Animates values along the X axis, in a linear fashion.
     *
     * @param durationMillis animation duration
     */
    public void animateX(int durationMillis) {
        // ObjectAnimator needs API 11; on older devices the call returns and the phase keeps its
        // current value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // ObjectAnimator resolves "phaseX" by name through a setPhaseX(float) accessor, so this
        // string and that accessor must change together.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animatorX.setDuration(durationMillis);
        // The no-argument constructor leaves no listener, and a null one would throw on each frame.
        if (mUpdateListener != null) {
            animatorX.addUpdateListener(mUpdateListener);
        }
        animatorX.start();
    }

    /**
     * Animates values along the Y axis.
     *
     * @param durationMillis animation duration
     * @param easing an easing function for the animation
     */
    public void animateY(int durationMillis, Easing.EasingType  easing) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return;

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        // A null easing throws from the switch in Easing.getInterpolator before the animator
        // starts.
        animatorY.setInterpolator(Easing.getInterpolator(easing));
        animatorY.setDuration(durationMillis);
        if (mUpdateListener != null) {
            animatorY.addUpdateListener(mUpdateListener);
        }
        animatorY.start();

    }
}
