// Stand-in for the chart renderer the app carried: x axis settings, which the simple line drawing does not use.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.components;

public class XAxis {

    public void c(float textSize) {
    }

    public void b(int textColor) {
    }

    public void a(boolean drawGridLines) {
    }

    public void b(boolean drawAxisLine) {
    }
}
