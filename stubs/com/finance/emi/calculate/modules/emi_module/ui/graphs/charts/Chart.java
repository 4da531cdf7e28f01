// Stand-in for the chart renderer the app carried: the base view holding the animator and description, drawing a one-row legend.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.animation.ChartAnimator;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.Description;

import java.util.List;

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

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    protected float legendHeight() {
        return 24 * density;
    }

    // One coloured square and label per item, left to right along the bottom edge.
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        float size = 10 * density;
        float x = getPaddingLeft() + 4 * density;
        float y = getHeight() - getPaddingBottom() - (legendHeight() - size) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12 * density);
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size + 4 * density;
            paint.setColor(Color.BLACK);
            canvas.drawText(labels.get(i), x, y, paint);
            x += paint.measureText(labels.get(i)) + 12 * density;
        }
    }
}
