// Stand-in for the chart renderer the app carried: one data point.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
