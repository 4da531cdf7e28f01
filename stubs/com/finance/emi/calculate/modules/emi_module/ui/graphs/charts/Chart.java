// Stand-in for the chart renderer the app carried: the base view holding the animator and description.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.animation.ChartAnimator;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.Description;

/**
 * Base view for the charts: its animator redraws the view on each animation frame, and density
 * scales dp sizes to pixels.
 */
public abstract class Chart extends View {

    protected final ChartAnimator animator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            invalidate();
        }
    });
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private final Description description = new Description();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }
}
