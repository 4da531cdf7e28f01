// Stand-in for the chart renderer the app carried: one line's points, label, colour, width and axis.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.data;

import android.graphics.Color;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.YAxis;

import java.util.List;

/**
 * Keeps entries, colour, width and axis for LineChart to read at each draw; unlike the chart
 * library, the circle, fill, highlight and value settings are dropped.
 */
public class LineDataSet {

    private List<Entry> entries;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.GRAY;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValues(List<Entry> entries) {
        this.entries = entries;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public void setDrawValues(boolean drawValues) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int circleColor) {
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setFillAlpha(int fillAlpha) {
    }

    public void setFillColor(int fillColor) {
    }

    public void setHighLightColor(int highlightColor) {
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
