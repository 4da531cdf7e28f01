// Stand-in for the chart renderer the app carried: a point (x, y).
package com.finance.emi.calculate.modules.emi_module.ui.graphs.utils;

public class MPPointF {

    public MPPointF(float x, float y) {
    }
}
