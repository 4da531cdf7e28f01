// Stand-in for the chart renderer the app carried: x axis settings, which the simple line drawing does not use.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.components;

public class XAxis {

    public void setTextSize(float textSize) {
    }

    public void setTextColor(int textColor) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
    }
}
