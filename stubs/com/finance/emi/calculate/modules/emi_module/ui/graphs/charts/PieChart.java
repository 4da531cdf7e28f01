// Stand-in for the chart renderer the app carried: holds its pie data and draws slices in proportion to the entries.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.animation.Easing;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieData;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieDataSet;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieEntry;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.highlight.Highlight;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws one filled arc per entry, each sweep in proportion to its share of the total, then two
 * centre circles when the hole is on; unlike the chart library, the centre text, rotation, tap,
 * highlight and percent settings are ignored.
 */
public class PieChart extends Chart {

    private final RectF oval = new RectF();
    private PieData data;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float rotationAngle;
    private boolean drawHole;
    private int holeColor;
    private float holeRadius;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private float transparentCircleRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setCenterText(CharSequence text) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void animateY(int durationMillis, Easing.EasingType easing) {
        animator.animateY(durationMillis, easing);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void highlightValues(Highlight[] highlights) {
    }

    private int colorAt(int index) {
        List<Integer> colors = data.getDataSet().getColors();
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float left = getPaddingLeft() + offsetLeft * density;
        float top = getPaddingTop() + offsetTop * density;
        float right = getWidth() - getPaddingRight() - offsetRight * density;
        float bottom = getHeight() - getPaddingBottom() - offsetBottom * density;
        float centerX = (left + right) / 2;
        float centerY = (top + bottom) / 2;
        // The radius leaves room for the selection shift, and Math.max keeps it from going
        // negative in a small view.
        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2 - set.getSelectionShift() * density);
        float total = 0f;
        for (PieEntry e : set.getEntries()) {
            total += e.getY();
        }
        float angle = rotationAngle;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = total > 0 ? set.getEntries().get(i).getY() / total * 360f * animator.getPhaseY() : 0f;
            paint.setColor(colorAt(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            // Both radii are percents of the pie radius, so a value of 50 draws a circle half as
            // wide as the pie.
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }
    }
}
