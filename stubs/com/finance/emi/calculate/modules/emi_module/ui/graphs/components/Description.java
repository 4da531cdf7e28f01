// Stand-in for the chart renderer the app carried: its description label, which this renderer never draws.
package com.finance.emi.calculate.modules.emi_module.ui.graphs.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
