// Stand-in for the chart renderer the app carried: holds its pie data, draws slices in proportion to the entries and reports a tapped slice.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.animation.Easing;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieData;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieDataSet;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.PieEntry;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.highlight.Highlight;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart {

    private final RectF oval = new RectF();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private Highlight[] highlighted;
    private boolean highlightPerTap;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float rotationAngle;
    private boolean drawHole;
    private int holeColor;
    private float holeRadius;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private float transparentCircleRadius;
    private boolean drawCenterText;
    private CharSequence centerText;
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void b(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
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
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void a(int durationMillis, Easing.EasingType easing) {
        animator.animateY(durationMillis, easing);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void a(Highlight[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    private void layoutCircle() {
        float left = getPaddingLeft() + offsetLeft * density;
        float top = getPaddingTop() + offsetTop * density;
        float right = getWidth() - getPaddingRight() - offsetRight * density;
        float bottom = getHeight() - getPaddingBottom() - legendHeight() - offsetBottom * density;
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        float shift = data.getDataSet().getSelectionShift() * density;
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2 - shift);
    }

    private float total() {
        float total = 0f;
        for (PieEntry e : data.getDataSet().getEntries()) {
            total += e.getY();
        }
        return total;
    }

    private int colorAt(int index) {
        List<Integer> colors = data.getDataSet().getColors();
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    private boolean isHighlighted(int index) {
        if (highlighted != null) {
            for (Highlight h : highlighted) {
                if (h != null && (int) h.getX() == index) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        layoutCircle();
        PieDataSet set = data.getDataSet();
        float total = total();
        float angle = rotationAngle;
        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = total > 0 ? e.getY() / total * 360f * animator.getPhaseY() : 0f;
            float r = isHighlighted(i) ? radius + set.getSelectionShift() * density : radius;
            oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
            paint.setColor(colorAt(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
            labels.add(e.getLabel());
            colors.add(colorAt(i));
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), centerX, centerY, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        drawLegend(canvas, labels, colors);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            select(sliceAt(event.getX(), event.getY()));
        }
        return true;
    }

    // The slice under the point, or -1 outside the pie.
    private int sliceAt(float x, float y) {
        layoutCircle();
        float dx = x - centerX;
        float dy = y - centerY;
        float total = total();
        if (total <= 0 || Math.hypot(dx, dy) > radius) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float end = 0f;
        List<PieEntry> entries = data.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            end += entries.get(i).getY() / total * 360f;
            if (angle < end) {
                return i;
            }
        }
        return entries.size() - 1;
    }

    private void select(int index) {
        if (index < 0) {
            a(null);
            if (listener != null) {
                listener.onNothingSelected();
            }
            return;
        }
        Highlight h = new Highlight(index);
        a(new Highlight[]{h});
        if (listener != null) {
            listener.onValueSelected(data.getDataSet().getEntries().get(index), h);
        }
    }
}
