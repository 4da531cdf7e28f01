// Stand-in for the chart renderer the app carried: y axis settings; each line is scaled to the range of its own axis.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.components;

public class YAxis {

    public void b(int textColor) {
    }

    public void a(boolean drawGridLines) {
    }

    public void c(boolean granularityEnabled) {
    }

    public void e(boolean drawZeroLine) {
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
