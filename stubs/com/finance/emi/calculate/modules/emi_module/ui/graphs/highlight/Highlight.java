// Stand-in for the chart renderer the app carried: a selected value, by its entry index.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.highlight;

public class Highlight {

    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
