// Stand-in for the chart renderer the app carried: y axis settings; each line is scaled to the range of its own axis.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.components;

public class YAxis {

    public void setTextColor(int textColor) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
