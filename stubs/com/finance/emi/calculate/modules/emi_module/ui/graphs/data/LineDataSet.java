// Stand-in for the chart renderer the app carried: one line's points, label, colour, width and axis.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.data;

import android.graphics.Color;

import com.finance.emi.calculate.modules.emi_module.ui.graphs.components.YAxis;

import java.util.List;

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

    public void b(boolean drawValues) {
    }

    public void c(int color) {
        this.color = color;
    }

    public void h(int circleColor) {
    }

    public void d(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void c(float circleRadius) {
    }

    public void d(boolean enabled) {
    }

    public void j(int fillAlpha) {
    }

    public void i(int fillColor) {
    }

    public void a(int highlightColor) {
    }

    public void c(boolean drawCircleHole) {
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
