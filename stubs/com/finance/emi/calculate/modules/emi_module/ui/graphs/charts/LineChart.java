// Stand-in for the chart renderer the app carried: holds its line data and draws each set as a line through its points.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.Legend;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.XAxis;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.YAxis;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.Entry;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.LineData;
import com.finance.emi.calculate.modules.emi_module.ui.graphs.data.LineDataSet;

/**
 * Draws each data set as a line through its points, scaled into the padded view; unlike the chart
 * library, the touch, drag, zoom and grid setters do nothing and no axes or legend are drawn.
 */
public class LineChart extends Chart {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Path path = new Path();
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void animateX(int durationMillis) {
        animator.animateX(durationMillis);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // x range over all sets; y range (from 0) per axis, left and right
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        // Y ranges start at 0 and are kept per axis, indexed by the enum ordinal (LEFT 0, RIGHT
        // 1), so a line on the right axis is scaled to its own maximum.
        float[] minY = {0f, 0f};
        float[] maxY = {0f, 0f};
        for (LineDataSet set : data.getDataSets()) {
            int axis = set.getAxisDependency().ordinal();
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY[axis] = Math.min(minY[axis], e.getY());
                maxY[axis] = Math.max(maxY[axis], e.getY());
            }
        }
        float left = getPaddingLeft() + 8 * density;
        float top = getPaddingTop() + 8 * density;
        float width = getWidth() - getPaddingRight() - 8 * density - left;
        float height = getHeight() - getPaddingBottom() - 8 * density - top;
        float spanX = maxX > minX ? maxX - minX : 1f;
        float lastX = minX + spanX * animator.getPhaseX();
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            int axis = set.getAxisDependency().ordinal();
            float spanY = maxY[axis] > minY[axis] ? maxY[axis] - minY[axis] : 1f;
            path.reset();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                if (e.getX() > lastX) {
                    break;
                }
                float px = left + (e.getX() - minX) / spanX * width;
                float py = top + height - (e.getY() - minY[axis]) / spanY * height;
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
    }
}
