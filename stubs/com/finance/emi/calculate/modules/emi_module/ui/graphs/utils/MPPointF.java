// Stand-in for the chart renderer the app carried: a point (x, y).
package com.finance.emi.calculate.modules.emi_module.ui.graphs.utils;

public class MPPointF {

    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
